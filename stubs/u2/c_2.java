// Stand-in for Google Play Billing BillingClient: an outside service that cannot be had here (see README).
package u2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers as a store where nothing was bought: setup succeeds, no purchases, no products. Only a
 * test's own call ({@link #products}, {@link #deliverPurchases}) puts products or purchases in.
 */
public class c_2 {
    public final h purchasesListener;
    public boolean ready;
    /** Products the store offers; null: none. */
    public List<SkuDetails> products;

    public c_2(boolean pendingPurchases, Context context, h purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** startConnection: setup finishes a moment later, on the main thread. */
    public void m(d_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.a(new f_2(0, ""));
        });
    }

    /** isReady */
    public boolean h() {
        return ready;
    }

    /** querySkuDetailsAsync */
    public void l(i_2 params, j_2 listener) {
        List<SkuDetails> found = null;
        if (products != null) {
            found = new ArrayList<>();
            for (SkuDetails sku : products) {
                if (params.b.contains(sku.b.optString("productId"))) {
                    found.add(sku);
                }
            }
        }
        listener.a(new f_2(0, ""), found);
    }

    /** acknowledgePurchase */
    public void g(a_2 params, b_2 listener) {
        // Succeeds for any token, even an empty one, where Play Billing reports a developer error.
        listener.b(new f_2(0, ""));
    }

    /** queryPurchasesAsync: nothing was bought. */
    public void k(g_2 listener) {
        listener.b(new f_2(0, ""), new ArrayList<Purchase>());
    }

    /** launchBillingFlow: the user cannot pay here, so the flow ends as canceled. */
    public f_2 launchBillingFlow(Activity activity, SkuDetails sku) {
        // The canceled result reaches the listener before this returns OK, while Play Billing
        // reports the outcome later, once the purchase screen closes.
        purchasesListener.a(new f_2(1, "User canceled"), null);
        return new f_2(0, "");
    }

    /** For tests: the store reports these purchases as if bought. */
    public void deliverPurchases(List<Purchase> purchases) {
        purchasesListener.a(new f_2(0, ""), purchases);
    }
}
