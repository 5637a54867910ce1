/*
 * Shared click handler with two modes chosen by which constructor ran; a null dialog means the
 * activity mode.
 */
package app.screens;

import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;

/**
 * On the status screen's upgrade row it loads the subscription offers; on the offers dialog's
 * upgrade button it starts the purchase of the chosen offer (the first when none was tapped).
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;
    public final BillingDialogFragment dialog;

    public UpgradeClickListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
        this.dialog = null;
    }

    public UpgradeClickListener(BillingDialogFragment billingDialogFragment, int id) {
        this.activity = null;
        this.dialog = billingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        if (dialog == null) {
            activity.loadSubscriptionDetails();
            return;
        }
        // No offers are loaded yet, so the tap does nothing.
        if (dialog.skus == null || dialog.skus.isEmpty()) {
            return;
        }
        if (dialog.selectedSku == null) {
            // The default is written back to selectedSku, so later taps and this flow use the same
            // first offer.
            dialog.selectedSku = dialog.skus.get(0);
        }
        // Starts the purchase from the dialog's host activity through the dialog's
        // purchaseListener.
        dialog.purchaseListener.launchBillingFlow(dialog.getActivity(), dialog.selectedSku);
    }
}
