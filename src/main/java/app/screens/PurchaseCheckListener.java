/*
 * Callback whose a method sets the upgrade and premium views from the stored ispurchased flag. It
 * does not inspect the result passed in; it only hands that result on to
 * SubscriptionQueryListener.
 */
package app.screens;

import app.saver.PreferenceStore;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.WhatsappActivity;

public final class PurchaseCheckListener
implements u2.d_2 {
    public final WhatsappActivity activity;

    public PurchaseCheckListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void a(u2.f_2 billingResult) {
        if (PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
            // Purchased users also trigger billingClient.k, whose reply goes to
            // SubscriptionQueryListener together with this result.
            this.activity.billingClient.k(new SubscriptionQueryListener(this, billingResult));
            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
            this.activity.upgradeLayout.setVisibility(8);
            this.activity.subscribeAnimation.setVisibility(8);
            this.activity.premiumLayout.setVisibility(0);
        } else {
            this.activity.upgradeLayout.setVisibility(0);
            this.activity.subscribeAnimation.setVisibility(0);
            this.activity.premiumLayout.setVisibility(8);
        }
    }

    @Override
    public final void b() {
    }
}
