package com.app.nativex.statussaver;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAcknowledgedListener implements AcknowledgePurchaseResponseListener {
  @Override
  public final void onAcknowledgePurchaseResponse(BillingResult result) {
    Log.e("BillingClient", "MyBillingClient:1:Purchase acknowledged");
  }
}
