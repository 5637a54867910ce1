// Stand-in for Google Play Billing PurchasesUpdatedListener: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
