/*
 * Drives the billing paths of the status screen: it opens WhatsappActivity, feeds its
 * billingClient products or purchases, and reads the logs and the ispurchased preference to show
 * that a cancel, a failure or a bad signature grants nothing. The helpers build SkuDetails from
 * JSON and search ShadowLog by tag and message prefix.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.saver.PreferenceStore;

public class BillingTest extends AppTestBase {

    static WhatsappActivity open() {
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class, new Intent()).setup().get();
        // setup runs through resume, and idling the main looper then runs whatever resume posted,
        // so the views are ready when a test begins.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Values are pasted into the JSON without escaping, so they must not contain quotes or
     * backslashes.
     */
    static SkuDetails sku(String id, String price, String period) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"price\":\"" + price + "\",\"description\":\"Premium " + id
                + "\",\"subscriptionPeriod\":\"" + period + "\"}");
    }

    /**
     * Matches by prefix, and any earlier line under the same tag counts too.
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    @Test
    public void offersListWithPeriodsAndUpgradeStartsThePurchaseOfTheChosenOne() throws Exception {
        WhatsappActivity activity = open();
        ArrayList<SkuDetails> products = new ArrayList<>();
        products.add(sku(activity.getString(R.string.monthly_subcription), "$1.99", "P1M"));
        products.add(sku(activity.getString(R.string.yearly_subcription), "$9.99", "P1Y"));
        // The products are set before the click, so the dialog lists these two, with the monthly
        // plan at position 0.
        activity.billingClient.products = products;
        activity.upgradeMainLayout.performClick();
        // 100 ms of looper time lets the dialog attach and lay out its rows, so findViewByPosition
        // can return them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BillingDialogFragment dialog = activity.billingDialog;
        assertNotNull(dialog);
        RecyclerView rows = dialog.recyclerView;
        View first = rows.getLayoutManager().findViewByPosition(0);
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("$1.99", ((TextView) first.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("Billed monthly", ((TextView) first.findViewById(R.id.tv_subscription_period)).getText().toString());
        assertEquals("Billed yearly", ((TextView) second.findViewById(R.id.tv_subscription_period)).getText().toString());
        // The first row starts out chosen; the tap below must move the choice to the yearly row.
        assertTrue(first.findViewById(R.id.ll_main).isSelected());

        // Taps row 1, the yearly product, using RecentTabsTest's touch helper.
        RecentTabsTest.touch(rows, 1, 10);
        dialog.upgradeLayout.performClick();
        assertEquals(products.get(1), dialog.selectedSku);
        // The flow comes back as a user cancel, which is only logged, so ispurchased stays false.
        assertTrue(logged("WhatsappActivity", "onPurchasesUpdated: User canceled"));
        assertFalse(PreferenceStore.getInstance(activity).getBoolean("ispurchased"));

        dialog.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void purchaseWithABadSignatureIsNotGranted() throws Exception {
        WhatsappActivity activity = open();
        Purchase forged = new Purchase("{\"productId\":\"" + activity.getString(R.string.monthly_subcription)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        activity.billingClient.deliverPurchases(Collections.singletonList(forged));
        assertTrue(logged("BILLING", "Invalid signature on purchase"));
        assertFalse(PreferenceStore.getInstance(activity).getBoolean("ispurchased"));
        // A rejected purchase must leave the upgrade offer shown and the premium layout hidden.
        assertEquals(View.GONE, activity.premiumLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.upgradeLayout.getVisibility());
    }

    @Test
    public void canceledAndFailedUpdatesAreOnlyLogged() {
        WhatsappActivity activity = open();
        // In the Play Billing codes, 1 is a user cancel and 6 a general error; the listener logs
        // each one, grants nothing and accepts a null purchase list on both paths.
        activity.billingClient.purchasesListener.a(new u2.f_2(1, ""), null);
        assertTrue(logged("WhatsappActivity", "onPurchasesUpdated: User canceled the purchase"));
        activity.billingClient.purchasesListener.a(new u2.f_2(6, "service error"), null);
        assertTrue(logged("WhatsappActivity", "BillingResult [6]: service error"));
        assertFalse(PreferenceStore.getInstance(activity).getBoolean("ispurchased"));
    }

    @Test
    public void acknowledgementIsLogged() {
        // Calls the acknowledgement callback directly with code 0, billing's OK, and checks only
        // the log line it writes.
        new PurchaseAcknowledgedListener().b(new u2.f_2(0, ""));
        assertTrue(logged("BillingClient", "MyBillingClient:1:Purchase acknowledged"));
    }
}
