/*
 * Maps the two subscription product ids, read from string resources when the class loads, to a
 * purchase state and updates that table from store purchases; MyApp.instance must already be set
 * the first time this class is touched.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;

import java.util.HashMap;
import java.util.Map;

/** The state of the app's two subscriptions, as the store last reported them. */
public final class BillingData {
    public static final int UNPURCHASED = 0;
    public static final int PENDING = 1;
    public static final int PURCHASED = 2;

    public static final Map<String, Integer> skuStateMap = new HashMap<>();

    static {
        skuStateMap.put(MyApp.instance.getString(R.string.monthly_subcription), UNPURCHASED);
        skuStateMap.put(MyApp.instance.getString(R.string.yearly_subcription), UNPURCHASED);
    }

    /** Records the purchase's state (1 purchased, 2 pending) for each known product it holds. */
    public static void updateFromPurchase(Purchase purchase) {
        for (String sku : purchase.c()) {
            if (skuStateMap.containsKey(sku)) {
                // The store's 1 becomes PURCHASED (2) and its 2 becomes PENDING (1), so the two
                // scales differ; any other value resets the entry to UNPURCHASED.
                skuStateMap.put(sku, purchase.a() == 1 ? PURCHASED : purchase.a() == 2 ? PENDING : UNPURCHASED);
            }
        }
    }
}
