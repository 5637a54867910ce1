/*
 * Opens the billing dialog fragment when a details reply arrives whose field a is 0 and whose list
 * is present.
 */
package app.screens;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class BillingDialogListener
implements u2.j_2 {
    public final WhatsappActivity activity;

    public BillingDialogListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    public final void a(u2.f_2 billingResult, List<SkuDetails> list) {
        // Any other result, or a null list, leaves the screen unchanged, with no dialog and no
        // log.
        if (billingResult.a == 0 && list != null) {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>(list);
            WhatsappActivity whatsappActivity = this.activity;
            u2.c_2 billingClient = whatsappActivity.billingClient;
            BillingDialogFragment billingDialogFragment = new BillingDialogFragment(skuDetailsList, whatsappActivity, billingClient);
            // The copied list is shared through MyApp.instance and the fragment is kept on the
            // activity, so other code can reach both after show.
            MyApp.instance.skuDetailsList = skuDetailsList;
            whatsappActivity.billingDialog = billingDialogFragment;
            billingDialogFragment.show(whatsappActivity.getSupportFragmentManager(), "BillingDialogFragment");
        }
    }
}
