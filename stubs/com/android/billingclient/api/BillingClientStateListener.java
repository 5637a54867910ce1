// Stand-in for Google Play Billing BillingClientStateListener: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
