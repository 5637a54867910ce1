package screens;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.app.nativex.statussaver.MyApp;

/** The app-level billing client's setup listener: it logs the outcome. */
public final class BillingSetupListener implements BillingClientStateListener {
    public final MyApp app;

    public BillingSetupListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("MyApp", "Billing setup finished: " + billingResult.getResponseCode());
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.d("MyApp", "Billing service disconnected");
    }
}
