// Stand-in for Google Play Billing AcknowledgePurchaseResponseListener: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
