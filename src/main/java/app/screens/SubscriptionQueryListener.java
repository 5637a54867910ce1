/*
 * Callback for the query started by PurchaseCheckListener; on success it stores the entries from
 * c() of the first returned purchase in the activity's skuIds.
 */
package app.screens;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;

public final class SubscriptionQueryListener implements u2.g_2 {
    public final PurchaseCheckListener activity;
    public final u2.f_2 billingResult;

    public SubscriptionQueryListener(final PurchaseCheckListener checkListener, final u2.f_2 billingResult) {
        this.activity = checkListener;
        this.billingResult = billingResult;
    }

    @Override
    public final void b(final u2.f_2 result, final List list) {
        final PurchaseCheckListener activity = this.activity;
        final u2.f_2 billingResult = this.billingResult;
        Objects.requireNonNull(activity);
        // The logged text uses field b of the result saved at construction, not of the reply just
        // received.
        if (result.a != 0) {
            final StringBuilder builder = new StringBuilder("Problem getting subscriptions: ");
            builder.append(billingResult.b);
            Log.e("WhatsappActivity", builder.toString());
        }
        else {
            final int size = list.size();
            // An empty list sets skuIds to null, and with several purchases only the first is
            // used; list must be non-null here or size() throws.
            activity.activity.skuIds = size > 0 ? ((Purchase) list.get(0)).c() : null;
        }
    }
}
