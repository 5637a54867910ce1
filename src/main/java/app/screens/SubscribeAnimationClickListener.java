/*
 * Click handler for the premium animation on the status screen; it calls loadSubscriptionDetails,
 * the same call UpgradeClickListener makes in its activity mode.
 */
package app.screens;

import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;

/** The premium animation opens the subscription offers, as the upgrade row does. */
public final class SubscribeAnimationClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public SubscribeAnimationClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadSubscriptionDetails();
    }
}
