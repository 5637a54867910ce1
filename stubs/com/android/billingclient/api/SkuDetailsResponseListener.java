// Stand-in for Google Play Billing SkuDetailsResponseListener: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails);
}
