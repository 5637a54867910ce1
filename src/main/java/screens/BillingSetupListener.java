/*
 * Takes the two callbacks of the app-level billing setup and writes each one to the debug log
 * under the MyApp tag, changing no state.
 */
package screens;

import android.util.Log;

import com.app.nativex.statussaver.MyApp;

/** The app-level billing client's setup listener: it logs the outcome. */
public final class BillingSetupListener implements u2.d_2 {
    public final MyApp app;

    public BillingSetupListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void a(u2.f_2 billingResult) {
        Log.d("MyApp", "Billing setup finished: " + billingResult.a);
    }

    @Override
    public final void b() {
        Log.d("MyApp", "Billing service disconnected");
    }
}
