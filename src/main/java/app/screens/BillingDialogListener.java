package app.screens;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class BillingDialogListener
implements SkuDetailsResponseListener {
    public final WhatsappActivity activity;

    public BillingDialogListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    /**
     * Opens the billing dialog only for response 0 with a non-null list.
     */
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            // The copy is shared by the dialog and MyApp, so later changes to the caller's list do
            // not reach them.
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>(list);
            WhatsappActivity whatsappActivity = this.activity;
            BillingClient billingClient = whatsappActivity.billingClient;
            BillingDialogFragment billingDialogFragment = new BillingDialogFragment(skuDetailsList, whatsappActivity, billingClient);
            MyApp.instance.skuDetailsList = skuDetailsList;
            whatsappActivity.billingDialog = billingDialogFragment;
            // Keeping the fragment on the activity lets the purchase handler close it later.
            billingDialogFragment.show(whatsappActivity.getSupportFragmentManager(), "BillingDialogFragment");
        }
    }
}
