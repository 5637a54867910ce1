// Stand-in for Google Play Billing AcknowledgePurchaseParams: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String purchaseToken;
}
