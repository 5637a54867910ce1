package app.screens;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.Objects;

/**
 * Keeps the SKUs of the first returned subscription, or null when none come back.
 */
public final class SubscriptionQueryListener implements PurchasesResponseListener {
    public final PurchaseCheckListener checkListener;
    public final BillingResult billingResult;

    public SubscriptionQueryListener(final PurchaseCheckListener checkListener, final BillingResult billingResult) {
        this.checkListener = checkListener;
        this.billingResult = billingResult;
    }

    @Override
    public final void onQueryPurchasesResponse(final BillingResult result, final List<Purchase> list) {
        Objects.requireNonNull(checkListener);
        // On failure the log shows the text of the setup result passed in, not of this query.
        if (result.getResponseCode() != 0) {
            final StringBuilder builder = new StringBuilder("Problem getting subscriptions: ");
            builder.append(billingResult.getDebugMessage());
            Log.e("WhatsappActivity", builder.toString());
        }
        else {
            final int size = list.size();
            // Only the first purchase's SKUs are kept. An empty list sets skuIds to null.
            checkListener.activity.skuIds = size > 0 ? list.get(0).getSkus() : null;
        }
    }
}
