// Stand-in for Google Play Billing PurchasesUpdatedListener: an outside service that cannot be had here (see README).
package u2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void a(f_2 result, List<Purchase> purchases);
}
