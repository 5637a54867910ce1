/*
 * Handles a purchase update for the main activity. When field a of the result is 0 and the list is
 * present, it checks each purchase's entries against BillingData.skuStateMap and verifies the
 * signature of purchases whose a() equals 1. Verified purchases are recorded in BillingData and
 * acknowledged when d() is false, and every purchase whose a() is not 1 is also recorded. If at
 * least one purchase verifies, it stores the purchased flag, swaps the upgrade views for the
 * premium view, shows a thank-you dialog and removes the ad view. Every other outcome is logged
 * and ends by setting liveContextState to false.
 */
package app.screens;

import android.app.Dialog;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.app.nativex.statussaver.PurchaseAcknowledgedListener;
import app.billing.BillingData;
import app.saver.PreferenceStore;
import app.security.PurchaseVerifier;

import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import h8.x50;

import i7.f2_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class PurchaseUpdateListener implements u2.h {
    public final WhatsappActivity activity;

    public PurchaseUpdateListener(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final void a(u2.f_2 billingResult, List<Purchase> list) {
        // Values 1, 5 and 7 each get their own log line; any other non-zero value logs fields a
        // and b of the result.
        int billingResponseCode = billingResult.a;
        String message;
        if (billingResponseCode != 0) {
            if (billingResponseCode != 1) {
                if (billingResponseCode == 5) {
                    Log.e("WhatsappActivity",
                            "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                } else if (billingResponseCode != 7) {
                    message = new StringBuilder("BillingResult [").append(billingResult.a).append("]: ")
                            .append(billingResult.b).toString();
                    Log.d("WhatsappActivity", message);
                } else {
                    Log.i("WhatsappActivity", "onPurchasesUpdated: The user already owns this item");
                }
            } else {
                Log.i("WhatsappActivity", "onPurchasesUpdated: User canceled the purchase");
            }
        } else {
            if (list != null) {
                u2.c_2 billingClient = this.activity.billingClient;
                HashSet<String> knownSkus = new HashSet<>();
                boolean purchaseVerified = false;
                ArrayList<Purchase> verifiedPurchases = new ArrayList<>();
                for (Purchase purchase : list) {
                    // Entries missing from skuStateMap are logged and skipped, but the purchase
                    // itself still goes on to the checks below.
                    for (String sku : purchase.c()) {
                        if (BillingData.skuStateMap.get(sku) == null) {
                            Log.e("BILLING", "Unknown SKU " + sku
                                    + ". Check to make sure SKU matches SKUS in the Play developer console.");
                            continue;
                        }
                        knownSkus.add(sku);
                    }
                    // Purchases whose a() is not 1 skip verification and acknowledgement and are
                    // only passed to BillingData.updateFromPurchase at the end of the loop body.
                    if (purchase.a() == 1) {
                        String originalJson = purchase.a;
                        String signature = purchase.b;
                        boolean verified;
                        // Verification runs only when the purchase JSON, the long literal and the
                        // signature are all non-empty; otherwise it counts as failed.
                        if (!TextUtils.isEmpty(originalJson)
                                && !TextUtils.isEmpty("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkGd87b9IdFtKbEheU70jM+2YbjuLX8KqISYgjZ9fCToVvu2u2kObegLkrRZHqffpP6omfavGbT0j1MIPRaeiNHPaJJ4Pulrj4XJhUgya6RRd+o/r+6biAcCz7hMvKRKJptV+4iQGnhSinVRq8yb8m9KbsDTqF/cnPjI1xwWHQBq9jsL2UlJkmwCuAs+tT+Askmb98CPvquLP3MClwxdqEf9LZ0ZjoK4JwwRl4gha6H086vIDKdRwcNub1pA2LME2c8dUe4AFLsKDFq7Zxb5eJMxYSJ9ROpyaVEwBTHyoLnTtbWiq+IRwoosBGWsQGwOKVTfxsZfbdd5MZcAvOqnhcwIDAQAB")
                                && !TextUtils.isEmpty(signature)) {
                            try {
                                // An IOException here is logged and treated as a failed
                                // verification rather than propagated.
                                verified = PurchaseVerifier.verify(PurchaseVerifier.getPublicKey(), originalJson, signature);
                            } catch (IOException e) {
                                Log.e("IABUtil/Security",
                                        new StringBuilder("Error generating PublicKey from encoded key: ")
                                        .append(e.getMessage()).toString());
                                verified = false;
                            }
                        } else {
                            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
                            verified = false;
                        }
                        // A failed check skips the purchase entirely: it is not recorded in
                        // BillingData, not acknowledged, and does not set purchaseVerified.
                        if (!verified) {
                            Log.e("BILLING", "Invalid signature on purchase. Check to make sure your public key is correct.");
                            continue;
                        }
                        purchaseVerified = true;
                        verifiedPurchases.add(purchase);
                        BillingData.updateFromPurchase(purchase);
                        // Only purchases with d() false get an acknowledgement request. A null
                        // token throws IllegalArgumentException, which nothing here catches, so it
                        // ends the whole callback.
                        if (!purchase.d()) {
                            String purchaseToken = purchase.b();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            u2.a_2 acknowledgeParams = new u2.a_2();
                            acknowledgeParams.a = purchaseToken;
                            // The request goes through billingClient.g with the token in field a,
                            // and PurchaseAcknowledgedListener receives the reply.
                            billingClient.g(acknowledgeParams, new PurchaseAcknowledgedListener());
                        }
                        continue;
                    }
                    BillingData.updateFromPurchase(purchase);
                }
                // One verified purchase in the batch is enough to switch the screen to premium,
                // however many others failed.
                if (purchaseVerified) {
                    PreferenceStore.getInstance(this.activity).setPurchased(true);
                    this.activity.upgradeLayout.setVisibility(8);
                    this.activity.subscribeAnimation.setVisibility(8);
                    this.activity.premiumLayout.setVisibility(0);
                    // The thank-you dialog closes through a DismissDialogListener on its close
                    // icon; any billing dialog fragment still held by the activity is dismissed as
                    // well.
                    final Dialog dialog = new Dialog(this.activity, R.style.AppThemeDialog);
                    dialog.setContentView(R.layout.dialog_thank_you);
                    ((ImageView) dialog.findViewById(R.id.iv_close_dialog)).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                    androidx.fragment.app.DialogFragment billingDialog = this.activity.billingDialog;
                    if (billingDialog != null) {
                        billingDialog.dismiss();
                    }
                    // When an ad view exists, B() is called on field i of its delegate s, and a
                    // RemoteException is only logged. The view and the banner area are then
                    // hidden. requireNonNull throws if s is null.
                    b7.i_2 adView = this.activity.adLoader;
                    if (adView != null) {
                        f2_2 adViewDelegate = adView.s;
                        Objects.requireNonNull(adViewDelegate);
                        try {
                            i7.j0_2 adManager = adViewDelegate.i;
                            if (adManager != null) {
                                adManager.B();
                            }
                        } catch (RemoteException e) {
                            x50.i("#007 Could not call remote method.", e);
                        }
                        this.activity.adLoader.setVisibility(8);
                        this.activity.bannerLayout.setVisibility(8);
                    }
                }
                // This runs whether or not any purchase verified; with an empty verifiedPurchases
                // list it does nothing.
                try {
                    // Only verified, unacknowledged purchases are passed to handlePurchase. An
                    // exception stops the loop without being reported.
                    for (Purchase purchase : verifiedPurchases) {
                        if (!purchase.d()) {
                            this.activity.handlePurchase(purchase);
                        }
                    }
                } catch (Exception exception) {}
                // Returning here skips the liveContextState update below, so that update happens
                // only for a non-zero result or a null list.
                return;
            }
            message = "Null Purchase List Returned from OK response!";
            Log.d("WhatsappActivity", message);
        }
        this.activity.liveContextState.setValue(Boolean.FALSE);
    }

}
