/*
 * On any broadcast, checks whether a pending broadcast for MyBroadcastReceiver with request code
 * 101010 already exists. It calls NotificationHelper.createNotificationChannel only when
 * notifications are enabled in preferences and no such broadcast is pending.
 */
package com.app.nativex.statussaver.notifications;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.saver.NotificationHelper;
import app.saver.PreferenceStore;

import com.app.nativex.statussaver.MyApp;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        Intent notificationIntent = new Intent(MyApp.instance , MyBroadcastReceiver.class);
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating one when nothing
        // matches, so this check registers nothing.
        boolean alarmUp = (PendingIntent.getBroadcast(MyApp.instance , 101010, notificationIntent,
                PendingIntent.FLAG_NO_CREATE)  != null);

        if(PreferenceStore.getInstance(MyApp.instance).getBoolean("show_notifications") && !alarmUp)
             NotificationHelper.createNotificationChannel();

    }
}
