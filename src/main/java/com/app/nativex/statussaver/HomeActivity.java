/*
 * Runs the app's home screen, which opens in splash state with a timer running and the menu
 * hidden; its cards open the status saver, business status saver, direct chat, store rating and
 * settings screens. On create it puts callbacks that hold this activity into static fields of the
 * three interstitial singletons and fetches Play in-app update info. It also registers an install
 * listener that onDestroy removes again. Unless the "ispurchased" preference is set, it queues a
 * banner loader and builds a native ad loader. Back presses pass through a two-second window that
 * may show an exit sheet before finishing.
 */
package com.app.nativex.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.saver.InterstitialHolder;
import app.saver.InterstitialLoader;
import app.saver.PreferenceStore;
import app.saver.SecondAdHolder;
import app.screens.HomeBannerLoader;
import app.screens.HomeMenuClickListener;
import app.screens.HomeNativeAdListener;
import app.screens.HomeNativeAdLoadedListener;
import app.screens.HomeSplashTimer;
import app.screens.InAppUpdateListener;

import b7.q;

import com.app.nativex.statussaver.fragments.ExitBottomSheetFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbkp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import h8.j00;
import h8.x50;

import i7.c2_2;
import i7.d2_2;

/**
 * app首屏界面元素
 */
public class HomeActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    public MaterialCardView statusSaverCard, directChatCard, rateMeCard, businessStatusCard, settingsCard;
    public FrameLayout adViewContainer; // banner广告位
    public b7.g_2 bannerAdView;
    public LinearLayout bannerLayout;
    public RelativeLayout shimmerLayout;
    public TextView timeView;
    public InterstitialLoader interstitialLoader;
    public InterstitialHolder interstitialHolder;
    public SecondAdHolder secondAdHolder;
    public HomeSplashTimer splashTimer; //开屏页计时器
    public LinearLayout mainLayout;
    public RelativeLayout splashLayout;
    public l7.a_2 adSlotOne, adSlotTwo, adSlotThree;//广告插槽
    public AppUpdateManager updateManager;//应用版本更新进行中状态获取与处理
    public p7.b_2 exitAd; // 退出广告容器
    /**
     * Starts at 0, so the first press always falls outside the two-second window.
     */
    public long lastBackPressTime = 0; // 用于记录上一次返回键按下的时间

    /**
     * 应用版本更新回调，当下载完最新版时提示重启
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public final void onStateUpdate(InstallState installState) {
            // Acts only on install status 11. The banner row is hidden and an indefinite snackbar
            // stays until dismissed or until its RESTART action, handled by a
            // HomeMenuClickListener, is used.
            if (installState.installStatus() == 11) {
                HomeActivity activity = HomeActivity.this;
                HomeMenuClickListener homeMenuClickListener = new HomeMenuClickListener(activity);
                int color = activity.getResources().getColor(R.color.white);
                bannerLayout.setVisibility(View.GONE);
                Snackbar.make(activity.findViewById(R.id.ll_main_), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RESTART", homeMenuClickListener).setActionTextColor(color).show();
            }
        }
    };

    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A press more than 2000 ms after the last recorded one counts as a first press: with last
        // 0 and now 10000, 10000 > 2000, so this branch runs and stores 10000; a second press at
        // 11500 gives 1500 and finishes directly.
        if (currentTime - lastBackPressTime > 2000) { // 2 seconds
            // Purchasers, and non-purchasers with no exit ad ready, leave at once; only the
            // remaining case shows the sheet.
            if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {
                if (exitAd != null) {
                    // The native ad layout is inflated without a parent and passed to the sheet
                    // together with exitAd.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_2, null);

                    ExitBottomSheetFragment exitBottomSheetFragment = new ExitBottomSheetFragment(HomeActivity.this, exitAd, adView);
                    exitBottomSheetFragment.show(getSupportFragmentManager(), exitBottomSheetFragment.getTag());
                } else {
                    finish();
                }
            } else {
                finish();
            }
            // Updated only on this branch, so the window is measured from the press that opened
            // the sheet or finished.
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        timeView = findViewById(R.id.tv_time);
        splashLayout = findViewById(R.id.ll_splash);
        mainLayout = findViewById(R.id.ll_main);
        timeView.setVisibility(View.VISIBLE);
        // Splash state is set before the early-exit check below, so it applies on every launch
        // path.
        splashLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        int flags = intent.getFlags();
        // Returns before any of the setup below, so updateManager and the ad fields stay null; the
        // null check in onDestroy covers this path.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 应用从后台唤醒
            finish();
            return;
        }

        interstitialHolder = InterstitialHolder.getInstance();
        interstitialLoader = InterstitialLoader.getInstance();
        secondAdHolder = SecondAdHolder.getInstance();

        // Each static callback keeps a reference to this activity, so the singletons point at the
        // latest home instance until the fields are replaced.
        InterstitialHolder.callback = new HolderAdCallback(this);

        InterstitialLoader.callback = new LoaderAdCallback(this);

        SecondAdHolder.callback = new SecondHolderAdCallback(this);

        splashTimer = new HomeSplashTimer(HomeActivity.this);
        splashTimer.start();

        statusSaverCard = findViewById(R.id.cv_status_saver);
        businessStatusCard = findViewById(R.id.cv_businessstatus_saver);
        directChatCard = findViewById(R.id.cv_direct_chat);
        rateMeCard = findViewById(R.id.cv_rate_me);
        settingsCard = findViewById(R.id.cv_settings);
        bannerLayout = findViewById(R.id.ll_banner);

        shimmerLayout = findViewById(R.id.rl_shimmer);

        ShimmerFrameLayout container = findViewById(R.id.shimmer);
        container.startShimmer();

        statusSaverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both status cards open the same screen and differ only in the
                // "currentstatussource" value stored first, 0 here and 1 for business, so the
                // preference must be written before startActivity.
                PreferenceStore.getInstance(MyApp.instance).putInt("currentstatussource", 0);
                Intent intent = new Intent(com.app.nativex.statussaver.HomeActivity.this, WhatsappActivity.class);
                startActivity(intent);
            }
        });

        businessStatusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreferenceStore.getInstance(MyApp.instance).putInt("currentstatussource", 1);
                Intent intent = new Intent(com.app.nativex.statussaver.HomeActivity.this, WhatsappActivity.class);
                startActivity(intent);
            }
        });

        directChatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Direct chat reuses WhatsappActivity and is told apart by the "DIRECTCHAT" extra
                // set to "YES", not by the source preference.
                Intent intent = new Intent(com.app.nativex.statussaver.HomeActivity.this, com.app.nativex.statussaver.WhatsappActivity.class);
                intent.putExtra("DIRECTCHAT", "YES");
                startActivity(intent);
            }
        });

        rateMeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                // The store app's market scheme is tried first; ActivityNotFoundException means
                // nothing handles it, so the same package id is opened as the store web page
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        settingsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(com.app.nativex.statussaver.HomeActivity.this, com.app.nativex.statussaver.SettingsActivity.class);
                startActivity(intent);
            }
        });

        x9.e_2 updateComponent;
        // The update component is built once, lazily, under a lock on its class, so concurrent
        // first calls share one instance; the application context is preferred, and this activity
        // is used only if that context is null.
        synchronized (x9.d_2.class) {
            if (x9.d_2.s == null) {
                Context applicationContext = getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = this;
                }
                x9.i_2 updateModule = new x9.i_2(applicationContext, 0);
                x9.d_2.s = new x9.e_2(updateModule);
            }
            updateComponent = x9.d_2.s;
        }
        updateManager = (AppUpdateManager) updateComponent.b.zza_4();
        // The info request is asynchronous; the callbacks attached below run on the main-thread
        // executor after onCreate has returned, so they may touch views.
        Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();

        // Paired with the unregisterListener call in onDestroy.
        updateManager.registerListener(installStateListener);

        // 等待更新事件回调
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new InAppUpdateListener(HomeActivity.this));
        updateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new d0.b_2());


        // All ad requests below are skipped when "ispurchased" is set, the same flag the
        // back-press handler checks.
        if (!PreferenceStore.getInstance(MyApp.instance).getBoolean("ispurchased")) {

            adViewContainer = findViewById(R.id.ad_view_container);

            // post queues the banner loader on the UI thread, so it runs after onCreate has
            // returned and the container is attached.
            adViewContainer.post(new HomeBannerLoader(HomeActivity.this));

            // An exception anywhere in building or starting the native ad loader is caught and
            // printed, so it does not end onCreate.
            try {
                b7.d_2.a_2 builder = new b7.d_2.a_2(com.app.nativex.statussaver.HomeActivity.this, getResources().getString(R.string.admob_native_id));

                HomeNativeAdLoadedListener nativeAdLoadedListener = new HomeNativeAdLoadedListener(com.app.nativex.statussaver.HomeActivity.this);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException while adding the loaded-ad listener is logged and setup
                    // continues without it.
                    builder.b.g2(new j00(nativeAdLoadedListener));
                } catch (RemoteException e) {
                    x50.h("Failed to add google native ad listener", e);
                }

                q.a_2 videoOptionsBuilder = new q.a_2();
                videoOptionsBuilder.a = true;
                q videoOptions = new q(videoOptionsBuilder);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    builder.b.Y0(new zzbkp(4, false, -1, false, 1, new zzff(videoOptions), false, 0));
                } catch (RemoteException e) {
                    // As with the listener above, a failure to set the ad options is only logged,
                    // and the loader is still built.
                    x50.h("Failed to specify native ad options", e);
                }

                builder.b(new HomeNativeAdListener());

                b7.d_2 adLoader = builder.a();
                c2_2 requestBuilder = new c2_2();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                // The loader receives a single request, built from the request builder after its
                // device list has been filled.
                adLoader.a(new d2_2(requestBuilder));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Null when onCreate finished early for a brought-to-front launch. The listener stays
        // while the screen is only stopped, so a download finished meanwhile still prompts.
        if (updateManager != null) {
            updateManager.unregisterListener(installStateListener);
        }
        super.onDestroy();
    }

    /** The interstitial slots' callbacks: once an ad has shown, the splash gives way to the menu. */
    public static final class HolderAdCallback implements InterstitialHolder.InterstitialCallback {
        /**
         * Keeps the home activity reachable for as long as InterstitialHolder.callback holds this
         * object.
         */
        public final HomeActivity outer;

        public HolderAdCallback(HomeActivity outer) {
            this.outer = outer;
        }
    }

    public static final class LoaderAdCallback implements InterstitialLoader.InterstitialLoaderCallback {
        /**
         * Keeps the home activity reachable for as long as InterstitialLoader.callback holds this
         * object.
         */
        public final HomeActivity outer;

        public LoaderAdCallback(HomeActivity outer) {
            this.outer = outer;
        }
    }

    public static final class SecondHolderAdCallback implements SecondAdHolder.SecondInterstitialCallback {
        /**
         * Keeps the home activity reachable for as long as SecondAdHolder.callback holds this
         * object.
         */
        public final HomeActivity outer;

        public SecondHolderAdCallback(HomeActivity outer) {
            this.outer = outer;
        }
    }
}
