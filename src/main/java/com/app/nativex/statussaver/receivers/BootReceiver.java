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
            Intent intent2 = new Intent(context, MyBroadcastReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Flag 134217728 is FLAG_UPDATE_CURRENT; with request code 1, posting again updates
            // the same PendingIntent rather than creating another.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1, intent2, 134217728);
            // First run is one hour (3,600,000 ms) after this point.
            long elapsedRealtime = SystemClock.elapsedRealtime() + 3600000;
            if (alarmManager != null) {
                // Type 2 is ELAPSED_REALTIME_WAKEUP, so the alarm counts time since boot and may
                // wake the device. The hourly interval is inexact, so the system may batch or
                // shift runs.
                alarmManager.setInexactRepeating(2, elapsedRealtime, 3600000L, broadcast);
            }
        }
    }
}
