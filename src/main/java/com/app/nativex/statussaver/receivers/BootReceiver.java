package com.app.nativex.statussaver.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.app.nativex.statussaver.notifications.MyBroadcastReceiver;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // getAction() is called on the incoming intent without a null check, so the receiver
        // expects only intents that carry an action.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent alarmIntent = new Intent(context, MyBroadcastReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // With FLAG_UPDATE_CURRENT and request code 1, posting again updates
            // the same PendingIntent rather than creating another.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // First run is one hour (3,600,000 ms) after this point.
            long elapsedRealtime = SystemClock.elapsedRealtime() + 3600000;
            if (alarmManager != null) {
                // ELAPSED_REALTIME_WAKEUP: the alarm counts time since boot and may
                // wake the device. The hourly interval is inexact, so the system may batch or
                // shift runs.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime, 3600000L, broadcast);
            }
        }
    }
}
