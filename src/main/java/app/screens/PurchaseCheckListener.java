package app.screens;

import android.view.View;

import app.saver.PreferenceStore;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.WhatsappActivity;

/**
 * After billing setup, shows the premium or upgrade UI from the stored purchase flag.
 */
public final class PurchaseCheckListener
implements BillingClientStateListener {
    public final WhatsappActivity activity;

    public PurchaseCheckListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
            this.activity.billingClient.queryPurchasesAsync(new SubscriptionQueryListener(this, billingResult));
            this.activity.upgradeLayout.setVisibility(View.GONE);
            this.activity.subscribeAnimation.setVisibility(View.GONE);
            this.activity.premiumLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.upgradeLayout.setVisibility(View.VISIBLE);
            this.activity.subscribeAnimation.setVisibility(View.VISIBLE);
            this.activity.premiumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
