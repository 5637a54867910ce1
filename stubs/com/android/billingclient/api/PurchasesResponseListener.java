// Stand-in for Google Play Billing PurchasesResponseListener: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
