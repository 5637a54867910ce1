/*
 * Application class that sets up process-wide state when the app starts. It stores itself in the
 * static instance, installs a crash handler, builds u2.c_2 with purchase and setup listeners, and
 * seeds the notification preference. Unless "ispurchased" is set, it also initializes Audience
 * Network, starts ads SDK initialization with an InitStatusListener, and creates AppOpenManager.
 * Last, it creates the notification channel only when the chosen status source has a saved folder
 * Uri with read permission granted and show_notifications is on.
 */
package com.app.nativex.statussaver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.utils.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;

import app.saver.NotificationHelper;
import app.saver.PreferenceStore;

import screens.BillingSetupListener;
import screens.PurchaseUpdateListener;

import adinit.InitCompleteListener;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdLog;
import adsinternal.AdapterCreator;
import adsinternal.InitConfig;

import adsclient.AdsSettingManager;
import adsclient.AltInitTask;
import adsclient.BackgroundInitTask;
import adsclient.ClientSingletons;
import adsclient.SettingManagerListener;

import java.util.ArrayList;

public class MyApp extends Application {

    public static MyApp instance;
    public static long launchTime = 0;
    public u2.c_2 billingClient;
    public ArrayList<SkuDetails> skuDetailsList;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, before any code that reads MyApp.instance, such as InitStatusListener, can
        // run.
        instance = this;
        // An uncaught exception opens the crash log with it, then ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                startActivity(new Intent(MyApp.this, CrashLogActivity.class).putExtra("e", throwable)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                Process.killProcess(Process.myPid());
            }
        });
        billingClient = new u2.c_2(true, this, new PurchaseUpdateListener(this));
        billingClient.m(new BillingSetupListener(this));
        String notification_settings = PreferenceStore.getInstance(instance).getString("notifications_manually_disabled");
        // show_notifications is set to true only when the stored value equals the empty string.
        // "ENABLED", "DISABLED" or any other value leaves it as stored.
        if (notification_settings.equals("")) {
            PreferenceStore.getInstance(instance).putBoolean("show_notifications", Boolean.TRUE);
        } else if (notification_settings.equals("ENABLED")) {
        } else notification_settings.equals("DISABLED");
        // A purchased user skips all ad setup, including the app-open manager.
        if (!PreferenceStore.getInstance(instance).getBoolean("ispurchased")) {
            AudienceNetworkAds.initialize(MyApp.instance);
            InitCompleteListener initStatusListener = new InitStatusListener();
            AdsSettingManager forMobileAds = AdsSettingManager.getInstance();
            // Becomes true only for the caller that finds initialization neither running nor
            // finished, so the SDK setup below starts once.
            boolean startInitialization = false;
            // Under the lock there are three cases. If initialization is running, the listener is
            // queued. If it is already done, the listener is called at once with the current
            // status. Otherwise the flag is marked initializing, the listener is queued, and this
            // caller starts setup.
            synchronized (forMobileAds.lock) {
                if (forMobileAds.initializing) {
                    forMobileAds.listeners.add(initStatusListener);
                } else {
                    if (forMobileAds.initialized) {
                        initStatusListener.onInitializationComplete(forMobileAds.getStatus());
                    } else {
                        forMobileAds.initializing = true;
                        forMobileAds.listeners.add(initStatusListener);
                        startInitialization = true;
                    }
                }
            }
            // The SDK setup runs after the listener lock has been released
            if (startInitialization) {
                synchronized (forMobileAds.clientLock) {
                    try {
                        forMobileAds.ensureClient(this);
                        forMobileAds.client.addInitListener(new SettingManagerListener(forMobileAds));
                        forMobileAds.client.setAdapterCreator(new AdapterCreator());
                        forMobileAds.config.getClass();
                        forMobileAds.config.getClass();
                    } catch (RemoteException e) {
                        AdLog.error("MobileAdsSettingManager initialization failed", e);
                    }
                    AdFlags.initialize(this);
                    // The thread depends on the flags. With bgInitEnabled and the off-main-thread
                    // flag, a BackgroundInitTask runs on the background executor. With
                    // altInitEnabled and the same flag, an AltInitTask runs on the secondary
                    // executor. Otherwise initialization runs synchronously here, on the main
                    // thread.
                    if (InitConfig.bgInitEnabled.get() && (Boolean) ClientSingletons.instance.flags.get(AdFlags.INIT_OFF_MAIN_THREAD)) {
                        AdLog.info("Initializing on bg thread");
                        AdExecutors.background.execute(new BackgroundInitTask(forMobileAds, this, initStatusListener));
                    } else if (InitConfig.altInitEnabled.get() && (Boolean) ClientSingletons.instance.flags.get(AdFlags.INIT_OFF_MAIN_THREAD)) {
                        AdExecutors.secondary.execute(new AltInitTask(forMobileAds, this, initStatusListener));
                    } else {
                        AdLog.info("Initializing on calling thread");
                        forMobileAds.initOnCallingThread(this);
                    }
                }
            }
            new AppOpenManager(this);
        }

        String treeUri = PreferenceStore.getInstance(instance).getString("watreeuri");
        String businessFolderUri = PreferenceStore.getInstance(instance).getString("wabfolder");
        int currentstatussource = PreferenceStore.getInstance(instance).getInt("currentstatussource");
        boolean show_notifications = PreferenceStore.getInstance(instance).getBoolean("show_notifications");
        // Source 0 checks the "watreeuri" Uri. Source 1 checks "wabfolder", which must also
        // contain "Business". Any other value creates no channel.
        if (currentstatussource == 0) {
            if (!treeUri.equals("")) {
                // Outside a binder call these are this process's own pid and uid. The empty branch
                // covers a missing permission or notifications being off; only a granted read
                // permission with notifications on reaches the channel creation.
                if (!((checkUriPermission(Uri.parse(treeUri), Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) && show_notifications))
                    ;
                else {
                    NotificationHelper.createNotificationChannel();
                }
            }
        } else if (currentstatussource == 1) {
            if (!businessFolderUri.equals("") && businessFolderUri.contains("Business")) {
                if (!((checkUriPermission(Uri.parse(businessFolderUri), Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) && show_notifications))
                    ;
                else {
                    NotificationHelper.createNotificationChannel();
                }
            }
        }
    }

}
