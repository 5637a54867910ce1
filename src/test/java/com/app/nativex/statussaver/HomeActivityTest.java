/*
 * Covers app start-up and the start screen: what MyApp sets up, the splash countdown before the
 * menu, each menu card's intent and stored source, leaving with and without an exit ad, the in-app
 * update prompt and the interstitial callback. launch builds HomeActivity with the launcher intent
 * through setup, and idle moves the main looper's clock on by the given milliseconds so that
 * delayed posts run.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.ExitBottomSheetFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.saver.ActivityAdCallbackB;
import app.saver.InterstitialHolder;
import app.saver.PreferenceStore;

public class HomeActivityTest extends AppTestBase {

    static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void appStartConnectsBillingEnablesNotificationsAndTriesEveryInterstitial() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // idle(0) runs everything already due on the main looper, such as work posted while the
        // Application was created, without moving time on.
        idle(0);
        assertTrue(app.billingClient.h());
        assertTrue(PreferenceStore.getInstance(app).getBoolean("show_notifications"));
        // Three No fill lines under TAG mean three interstitial loads were tried and each came
        // back empty, which is why none is held.
        long failedLoads = ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("No fill")).count();
        assertEquals(3, failedLoads);
        assertEquals(null, InterstitialHolder.interstitialAd);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(null, notifications.getNotificationChannel("tweetme"));

        // as at process start: the lifecycle-process provider starts the app-wide lifecycle, and
        // the first activity brings AppOpenManager's try for an app-open ad
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
        launch();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("failed to load")));

        // After StatusFolder.grant with one file, a second onCreate makes the tweetme channel that
        // the first start did not.
        StatusFolder.grant("a.jpg");
        app.onCreate();
        assertNotNull(notifications.getNotificationChannel("tweetme"));
    }

    @Test
    public void splashCountsDownThenShowsTheMenu() {
        HomeActivity activity = launch();
        // At 600 ms only the seconds label has changed; a further 4 s, 4.6 s in all, must be
        // enough for the splash to hand over to the menu.
        idle(600);
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("[1-4]s"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());
        idle(4000);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        // An intent that carries FLAG_ACTIVITY_BROUGHT_TO_FRONT ends the new instance during setup
        // itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardsStoreTheSourceAndOpenTheirScreens() {
        HomeActivity activity = launch();
        activity.findViewById(R.id.cv_businessstatus_saver).performClick();
        // The business card stores source 1 and the plain status card stores 0, and each then
        // starts WhatsappActivity.
        assertEquals(1, PreferenceStore.getInstance(activity).getInt("currentstatussource"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsappActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.cv_status_saver).performClick();
        assertEquals(0, PreferenceStore.getInstance(activity).getInt("currentstatussource"));
        // This takes the queued intent off, so the next getNextStartedActivity call sees the
        // direct-chat one.
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.cv_direct_chat).performClick();
        assertEquals("YES", shadowOf(activity).getNextStartedActivity().getStringExtra("DIRECTCHAT"));

        activity.findViewById(R.id.cv_rate_me).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        activity.findViewById(R.id.cv_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutAnExitAdFinishes() {
        HomeActivity activity = launch();
        // exitAd is left unset here, so back skips the sheet and finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAnExitAdShowsTheExitSheetWhoseOkFinishes() {
        HomeActivity activity = launch();
        // Setting exitAd makes back show ExitBottomSheetFragment instead of finishing; the 100 ms
        // idle lets the sheet's transaction commit.
        activity.exitAd = new h8.i00();
        activity.onBackPressed();
        idle(100);
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(sheet instanceof ExitBottomSheetFragment);
        assertTrue(!activity.isFinishing());
        sheet.getView().findViewById(R.id.tv_okay).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsFinishes() {
        HomeActivity activity = launch();
        activity.exitAd = new h8.i00();
        activity.onBackPressed();
        idle(100);
        ((ExitBottomSheetFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.tv_cancel).performClick();
        idle(100);
        // Cancel removes the sheet, and a second back within two seconds of the first then
        // finishes even though an exit ad is set.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDownloadedWhileAwayOffersARestart() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The pause, stop and restart cycle models leaving the app and coming back before the
        // update arrives.
        controller.pause().stop().restart().start().resume();
        HomeActivity activity = controller.get();
        for (InstallStateUpdatedListener listener : activity.updateManager.listeners) {
            // Install status 11 is Play Core's DOWNLOADED state, and every registered listener
            // receives it.
            listener.onStateUpdate(new InstallState(11));
        }
        idle(100);
        assertEquals(View.GONE, activity.bannerLayout.getVisibility());
        // The snackbar's views are found by Material's own ids, because the bar is not part of the
        // activity's layout.
        View bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", ((TextView) bar).getText().toString());
        assertEquals("RESTART", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString());
    }

    @Test
    public void shownInterstitialClearsItsSlotAndOpensTheMenu() {
        HomeActivity activity = launch();
        // The callback is invoked directly and no ad is shown; the splash stays up until 1 s of
        // looper time has passed, and then the menu replaces it.
        new ActivityAdCallbackB().h();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        idle(1000);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }
}
