/*
 * Takes purchase updates for the app-level billing client and logs the result under the MyApp tag;
 * the purchase list is never read, so nothing is granted or acknowledged here.
 */
package screens;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.MyApp;

import java.util.List;

/**
 * The app-level billing client's purchase listener. Purchases are checked and granted by the
 * status screen's own client (app.screens.PurchaseUpdateListener); this one only logs.
 */
public final class PurchaseUpdateListener implements u2.h {
    public final MyApp app;

    public PurchaseUpdateListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void a(u2.f_2 billingResult, List<Purchase> list) {
        Log.d("MyApp", "onPurchasesUpdated: " + billingResult.a);
    }
}
