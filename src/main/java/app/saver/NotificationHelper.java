/*
 * Sets up notifications and two repeating alarms, using MyApp.instance as the context.
 * createNotificationChannel caches the NotificationManager in a static field, creates a
 * maximum-importance channel with lights and vibration on API 26 and above, registers
 * deleteReceiver for a delete action, and schedules a repeating broadcast to MyBroadcastReceiver.
 * scheduleAlarm separately schedules AlarmReceiver every two days. Both use inexact repeating
 * alarms, so the system may shift delivery times.
 */
package app.saver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.notifications.AlarmReceiver;
import com.app.nativex.statussaver.notifications.MyBroadcastReceiver;

import java.util.concurrent.TimeUnit;

public final class NotificationHelper {

    public static NotificationManager notificationManager;

    public static DeleteNotificationReceiver deleteReceiver = new DeleteNotificationReceiver();

    static public void scheduleAlarm() {
        Intent intent = new Intent(MyApp.instance, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT with a fixed request code reuses the same PendingIntent, so calling
        // this again replaces the earlier alarm rather than adding a second one.
        final PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.instance, 303030, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE);
        TimeUnit.HOURS.toSeconds(24);
        SystemClock.elapsedRealtime();
        // repeats every two days
        long delay = TimeUnit.DAYS.toMillis(2);
        // ELAPSED_REALTIME_WAKEUP counts time since boot and may wake the device; the first alarm
        // fires one full interval after this call.
        if (alarm != null) alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, delay, pIntent);
    }

    public static void createNotificationChannel(){
        notificationManager= (NotificationManager) MyApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; below that no channel is created, but the
        // receiver and the alarm below are still set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel notificationChannel = new NotificationChannel("tweetme", "tweetschannel", importance);
            notificationChannel.setDescription("Channel Description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        MyApp.instance.registerReceiver(deleteReceiver, new IntentFilter("com.app.whats.status.saver.ACTION_DELETE_NOTIFICATION"));

        // repeating alarm that triggers MyBroadcastReceiver
        Intent intent = new Intent(MyApp.instance, MyBroadcastReceiver.class);
        // This uses its own fixed request code, so a repeat call updates this alarm instead of
        // stacking another.
        final PendingIntent pIntent = PendingIntent.getBroadcast(MyApp.instance, 101010, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // With CACHE_BREAKER at 43,200,000 ms, the first broadcast comes about 12 hours after this
        // call and then repeats about every 12 hours.
        long delay = StatusStorage.CACHE_BREAKER;
        long firstMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarm = (AlarmManager) MyApp.instance.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null)
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, firstMillis, delay, pIntent);

    }

    public static final class DeleteNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
