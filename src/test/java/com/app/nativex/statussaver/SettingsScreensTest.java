/*
 * Tests SettingsActivity and the screens it leads to. `open` sets up the activity, runs the main
 * looper and fetches the SettingsFragment from R.id.frameSettings. Each test changes one
 * preference or triggers one action, then checks the side effects: PreferenceStore values, the
 * notification channel and repeating alarm, night mode, locale, the About screen, and the crash
 * handler's log screen. Tests that change process-wide state (default night mode, default locale)
 * set it back at the end, so later tests start from the usual defaults.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.app.nativex.statussaver.fragments.SettingsFragment;
import com.app.nativex.statussaver.notifications.MyBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Locale;

import app.saver.PreferenceStore;
import app.saver.StatusStorage;

public class SettingsScreensTest extends AppTestBase {

    static SettingsFragment open(ActivityController<SettingsActivity> controller) {
        controller.setup();
        // Lets the fragment transaction posted during setup finish before findFragmentById looks
        // the fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frameSettings);
    }

    @Test
    public void settingsShowTheToolbarWithUpAndThePreferences() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsFragment settings = open(controller);
        ActionBar bar = controller.get().getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(settings.findPreference("prefs_notifications"));
        assertNotNull(settings.findPreference("prefs_night_mode_enabled"));
        assertNotNull(settings.findPreference("prefs_language"));

        // the up tap is taken and goes to HomeActivity (Robolectric does not carry out navigateUpTo itself)
        assertTrue(shadowOf(controller.get()).clickMenuItem(android.R.id.home));
        assertEquals(HomeActivity.class.getName(), controller.get().getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchSetsAndCancelsTheTwelveHourAlarm() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsFragment settings = open(controller);
        SwitchPreferenceCompat notifications = settings.findPreference("prefs_notifications");
        // Unchecking first makes the switch to true a real change, whatever value the preference
        // started with.
        notifications.setChecked(false);
        notifications.setChecked(true);
        PreferenceStore prefs = PreferenceStore.getInstance(controller.get());
        assertTrue(prefs.getBoolean("show_notifications"));
        // Besides the boolean, the store records the user's choice as the string "ENABLED" or
        // "DISABLED".
        assertEquals("ENABLED", prefs.getString("notifications_manually_disabled"));
        assertNotNull(controller.get().getSystemService(NotificationManager.class).getNotificationChannel("tweetme"));
        ShadowAlarmManager alarms = shadowOf(controller.get().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The repeating alarm's interval is StatusStorage.CACHE_BREAKER, and its PendingIntent is
        // aimed at MyBroadcastReceiver.
        assertEquals(StatusStorage.CACHE_BREAKER, alarm.interval);
        assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        notifications.setChecked(false);
        assertTrue(!prefs.getBoolean("show_notifications"));
        assertEquals("DISABLED", prefs.getString("notifications_manually_disabled"));
        // Turning notifications off cancels the alarm, so nothing is left scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void nightModeSwitchRecreatesTheScreenDark() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsFragment settings = open(controller);
        ((SwitchPreferenceCompat) settings.findPreference("prefs_night_mode_enabled")).setChecked(true);
        // Lets the activity recreate itself under the new night mode before its window background
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        int background = ((ColorDrawable) controller.get().getWindow().getDecorView().getBackground()).getColor();
        // A luminance below 0.1 means the background is close to black, so the dark theme was
        // applied.
        assertTrue(Color.luminance(background) < 0.1f);
        // The default night mode is static and shared by the whole process, so it is restored
        // here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void languageChoiceAppliesItsLocale() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsFragment settings = open(controller);
        ((ListPreference) settings.findPreference("prefs_language")).setValue("es");
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", controller.get().getResources().getConfiguration().locale.getLanguage());
        // Locale.getDefault is process-wide, so it goes back to US for the tests that follow.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void aboutRowOpensAboutWithTheAndroidReleaseAndTheAppVersion() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        open(controller).findPreference("prefs_about").performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version line joins the Android release name, a space and the app version "1.0".
        assertEquals(Build.VERSION.RELEASE + " 1.0", ((TextView) about.findViewById(R.id.tvAppCurrentVersion)).getText().toString());
        assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashLogWithTheDeviceAndTheWholeStack() {
        Exception crash = new IllegalStateException("outer failure", new java.io.IOException("root cause"));
        // The installed default handler is called directly rather than thrown, so the test thread
        // keeps running. The handler starts CrashLogActivity with the throwable in the "e" extra.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashLogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(crash, started.getSerializableExtra("e"));
        // The log text must hold the manufacturer, the model, the outer exception's class and
        // message, and the "Caused by:" line for the cause, so the whole chain is printed.
        CrashLogActivity log = Robolectric.buildActivity(CrashLogActivity.class, started).setup().get();
        String text = ((TextView) log.findViewById(R.id.crash_log_tv_info)).getText().toString();
        assertTrue(text.contains(Build.MANUFACTURER));
        assertTrue(text.contains(Build.MODEL));
        assertTrue(text.contains("java.lang.IllegalStateException"));
        assertTrue(text.contains("outer failure"));
        assertTrue(text.contains("Caused by: java.io.IOException: root cause"));
        assertTrue(log.getSupportActionBar().isShowing());
    }
}
