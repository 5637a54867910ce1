/*
 * Shows an app-open ad each time the app's process comes back to the foreground, unless the
 * "ispurchased" preference is set. The constructor subscribes to both activity callbacks and the
 * process lifecycle, so currentActivity follows the last started or resumed activity while onStart
 * runs on every return to the foreground. loadAd requests an ad, and its callback stores the ad
 * together with the time it arrived. isAdAvailable treats that cached ad as usable for four hours.
 * onStart either shows the cached ad or starts a new request.
 */
package com.app.nativex.statussaver.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import b7.e_2;
import b7.k_2;

import com.app.nativex.statussaver.MyApp;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import d7.a_2;
import d7.b_2;

import app.saver.AppOpenAdCallback;
import app.saver.PreferenceStore;

import h8.co;
import h8.mo;
import h8.o50;
import h8.qx;
import h8.tj;
import h8.wp;
import h8.x50;

import i7.d2_2;
import i7.f_2;
import i7.j0_2;
import i7.l_2;
import i7.n3_2;
import i7.n_2;
import i7.o;

import java.util.Date;
import java.util.Objects;

import z7.h;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and shared across instances; this class only reads it. While it is true, onStart
     * requests an ad instead of showing one.
     */
    public static boolean isAdShowing = false;
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public final MyApp application;
    public Activity currentActivity;

    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first ad arrives, and
     * isAdAvailable only reads it when appOpenAd is non-null.
     */
    public long loadTime = 0;

    /**
     * Registration happens here, so every later callback and onStart depend on this single
     * constructor call made with the application.
     */
    public AppOpenManager(MyApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Purchased users never trigger a request.
        if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
            // A fresh cached ad returns early, so at most one usable ad is held at a time.
            if (isAdAvailable()) {
                return;
            }
            this.loadCallback =
                    new a_2.a_3() {
                        @Override
                        public final void g(Object obj) {
                            // Resetting loadTime here starts the four-hour freshness window from
                            // the moment the ad arrives.
                            AppOpenManager.this.appOpenAd = (a_2) obj;
                            AppOpenManager.this.loadTime = new Date().getTime();
                        }

                        @Override
                        public final void e(k_2 loadAdError) {
                            // A failed load leaves any previous appOpenAd in place, and the next
                            // onStart tries again.
                            Log.d("AppOpenManager", "failed to load");
                        }
                    };
            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);
            MyApp context = this.application;
            a_2.a_3 callback = this.loadCallback;
            h.i(context, "Context cannot be null.");
            h.d("#008 Must be called on the main UI thread.");
            mo.c(context);
            // When the flag is enabled, the ad is loaded on a background executor instead
            if ((Boolean) wp.d.e()) {
                co backgroundLoadFlag = mo.K7;
                if ((Boolean) o.d.c.a(backgroundLoadFlag)) {
                    // The early return keeps the request from also going out on the calling
                    // thread; the same callback receives the result either way.
                    o50.b.execute(new b_2(context, adRequest, callback));
                    return;
                }
            }
            // Without the background path, the request is built and sent synchronously on the
            // calling thread.
            d2_2 requestData = adRequest.a;
            qx adapterCreator = new qx();
            n3_2 requestConverter = n3_2.a;
            try {
                zzq adSize = zzq.v();
                l_2 clientApi = n_2.f.b;
                Objects.requireNonNull(clientApi);
                j0_2 adManager = (j0_2) new f_2(clientApi, context, adSize, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adapterCreator).d(context, false);
                zzw orientation = new zzw(1);
                // When adManager is null, nothing is sent.
                if (adManager != null) {
                    adManager.n1(orientation);
                    adManager.F3(new tj(callback, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));
                    adManager.q3(requestConverter.a(context, requestData));
                }
            } catch (RemoteException e) {
                // A remote failure is only logged, and loadAd returns normally.
                x50.i("#007 Could not call remote method.", e);
            }
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not
     * for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        boolean bspurchased = PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased");
        boolean showAppOpenAd = PreferenceStore.getInstance(MyApp.instance).getBoolean("showappopenad");

        if (!bspurchased) {
            // An ad already on screen, a missing ad or an expired ad all lead to a new request.
            // While an ad is showing and still fresh, loadAd returns at once.
            if (isAdShowing || !isAdAvailable()) {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
            } else {
                Log.d("AppOpenManager", "Will show ad.");
                AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(this);
                a_2 appOpenAd = this.appOpenAd;
                // The callback is attached even when showappopenad is false, in which case the ad
                // stays cached but is not shown.
                appOpenAd.a(appOpenAdCallback);
                if (showAppOpenAd) {
                    // The ad is shown over the activity recorded by the lifecycle callbacks below.
                    appOpenAd.b(currentActivity);
                }
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

    public final boolean isAdAvailable() {
        // 14400000 ms is 4 hours. For example, an ad loaded at 10:00 counts as available until
        // just before 14:00 and expires from then on.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // The reference is cleared whenever any activity is destroyed, not only the current one.
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Resumed and started both refresh currentActivity, so it tracks the most recently visible
        // activity.
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

}
