/*
 * Builds the settings screen from R.xml.preferences and reacts to changes through one listener.
 * That listener is registered in onResume and removed in onPause, so it runs only while the screen
 * is in front. It handles three keys: the notification switch, night mode and language. The
 * notification switch copies its state into PreferenceStore and either creates the channel or
 * cancels the scheduled alarm. Night mode and language both change app-wide settings and then
 * recreate the activity held in context.
 */
package com.app.nativex.statussaver.fragments;

import androidx.appcompat.app.AppCompatDelegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.saver.NotificationHelper;
import app.saver.PreferenceStore;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.notifications.MyBroadcastReceiver;


import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat {
  /**
   * Set in onCreatePreferences; the night mode and language cases cast it to Activity to recreate
   * it.
   */
  public Context context;
  /**
   * Kept in a field because SharedPreferences holds registered listeners weakly; unregistering
   * also needs this same instance.
   */
  public SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

      Log.d ("n", "onSharedPreferenceChanged: "+key);

      switch (key) {
        case "prefs_notifications":
          try {

            SwitchPreferenceCompat prefs_notifications = (SwitchPreferenceCompat) SettingsFragment.this
                    .findPreference(key);

            // Reads the switch itself; after a change it matches the stored value.
            boolean isNotificationsEnabled = prefs_notifications.isChecked();

            Log.d ("PREF_KEY_PREFS_NOTIFICATIONS", "onSharedPreferenceChanged: "+key+" "
                    +"is_checked: "+isNotificationsEnabled+", "
                    +"value: "+(isNotificationsEnabled ? "1" : "0"));

            // The state is copied into PreferenceStore under a different key,
            // "show_notifications".
            PreferenceStore.getInstance(MyApp.instance)
                    .putBoolean("show_notifications", isNotificationsEnabled);

            if (isNotificationsEnabled) {
              NotificationHelper.createNotificationChannel();

              // The string records the user's choice: "ENABLED" here, "DISABLED" in the other
              // branch.
              PreferenceStore.getInstance(MyApp.instance).putString("notifications_manually_disabled","ENABLED");

            } else {
              NotificationManager notificationManager = NotificationHelper.notificationManager;
              // cancel the scheduled notification alarm
              Intent intent = new Intent(MyApp.instance, MyBroadcastReceiver.class);
              // The alarm is cancelled only if this request code and an equal intent match the
              // ones it was scheduled with; the PendingIntent itself is then cancelled too.
              PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApp.instance, 101010, intent, 0);
              ((AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
              pendingIntent.cancel();

              PreferenceStore.getInstance(MyApp.instance).putString("notifications_manually_disabled","DISABLED");
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        case "prefs_night_mode_enabled":
          try {
            // Reads the new value from the default preferences through context rather than from
            // the sharedPreferences argument.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            boolean isNightMode = sharedPref
                    .getBoolean("prefs_night_mode_enabled", false);

            // The mode is set process-wide, and recreate() rebuilds the activity so it takes
            // effect.
            if (isNightMode) {
              AppCompatDelegate.setDefaultNightMode(2);
            } else {
              AppCompatDelegate.setDefaultNightMode(3);
            }

            ((Activity) context).recreate();
            Log.d ("n", "onSharedPreferenceChanged: else if ");
            Log.d ("n", "onSharedPreferenceChanged: "+key);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        case "prefs_language":
          sharedPreferences.getString(key, "device");

          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
          // Falls back to "en" when the key is absent.
          String language = prefs.getString("prefs_language", "en");
          Configuration config = context.getResources().getConfiguration();
          Locale locale = new Locale(language);
          // Sets both the JVM default locale and the resource configuration, so recreate() reloads
          // strings in the new language.
          Locale.setDefault(locale);
          config.locale = locale;
          context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

          ((Activity) context).recreate();
          Log.d ("n", "onSharedPreferenceChanged: if");
          Log.d ("n", "onSharedPreferenceChanged: "+key);
          break;
          // Other keys are ignored.
          default:
            return;
      }
    }
  };

  @Override
  public void onResume() {
    super.onResume();
    // Paired with the unregister in onPause.
    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(R.xml.preferences);
    // Captured after the preferences are inflated; the listener relies on it, which works because
    // onResume runs after this.
    this.context = getContext();
  }
}
