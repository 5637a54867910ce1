/*
 * Logs a fixed error-level message when called back; the passed result is never inspected.
 */
package com.app.nativex.statussaver;

import android.util.Log;

public final class PurchaseAcknowledgedListener implements u2.b_2 {
  @Override
  public final void b(u2.f_2 result) {
    Log.e("BillingClient", "MyBillingClient:1:Purchase acknowledged");
  }
}
