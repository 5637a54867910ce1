// Stand-in for Google Play Billing BillingClient: an outside service that cannot be had here (see README).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers as a store where nothing was bought: setup succeeds, no purchases, no products. Only a
 * test's own call ({@link #products}, {@link #deliverPurchases}) puts products or purchases in.
 */
public class BillingClient {
    public final PurchasesUpdatedListener purchasesListener;
    public boolean ready;
    /** Products the store offers; null: none. */
    public List<SkuDetails> products;

    public BillingClient(boolean pendingPurchases, Context context, PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Setup finishes a moment later, on the main thread. */
    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(0, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = null;
        if (products != null) {
            found = new ArrayList<>();
            for (SkuDetails sku : products) {
                if (params.skusList.contains(sku.getSku())) {
                    found.add(sku);
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(0, ""), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
    }

    /** Nothing was bought. */
    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(0, ""), new ArrayList<Purchase>());
    }

    /** The user cannot pay here, so the flow ends as canceled. */
    public BillingResult launchBillingFlow(Activity activity, SkuDetails sku) {
        purchasesListener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
        return new BillingResult(0, "");
    }

    /** For tests: the store reports these purchases as if bought. */
    public void deliverPurchases(List<Purchase> purchases) {
        purchasesListener.onPurchasesUpdated(new BillingResult(0, ""), purchases);
    }
}
