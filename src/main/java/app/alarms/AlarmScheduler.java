package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import b2.d_2;
import b2.e_2;
import b2.g_2;
import b2.i_2;

import c2.f_2;

import s1.h;

import t1.k_2;

/**
 * Sets and cancels exact alarms for a work spec, keyed by a system id stored per spec.
 */
public final class AlarmScheduler {
    public static final String TAG = h.e("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // The flags are FLAG_NO_CREATE and FLAG_IMMUTABLE. The intent is null when no matching
        // alarm exists, and then nothing is cancelled.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 603979776);
        if (pendingIntent != null && alarmManager != null) {
            h.c().a(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId,
                    Integer.valueOf(alarmId)));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // The flags are FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE. An existing intent for this id is
        // reused with its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), 201326592);
        if (alarmManager != null) {
            // Type 0 is RTC_WAKEUP, so the trigger time is wall-clock millis and the alarm wakes
            // the device.
            alarmManager.setExact(0, triggerAtMillis, pendingIntent);
        }
    }

    public static void scheduleAlarm(Context context, k_2 workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase database = workManager.c;
        i_2 systemIdInfoDao = (i_2) database.m();
        g_2 systemIdInfo = systemIdInfoDao.a(workSpecId);
        // An id already stored for the spec is reused. Its old alarm is cancelled before the new
        // one is set.
        if (systemIdInfo != null) {
            AlarmScheduler.cancelAlarm(context, workSpecId, systemIdInfo.b);
            AlarmScheduler.setAlarm(context, workSpecId, systemIdInfo.b, triggerAtMillis);
        } else {
            int alarmId;
            // The class lock and the transaction together keep two callers from handing out the
            // same id.
            synchronized (f_2.class) {
                database.c();
                try {
                    Long storedId = ((b2.f_2) database.l()).a("next_alarm_manager_id");
                    if (storedId != null) {
                        alarmId = storedId.intValue();
                    } else {
                        // With no stored counter the first id is 0, and 1 is stored for the next
                        // call.
                        alarmId = 0;
                    }
                    // Wrap around to 0 once the id space is used up.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    e_2 preferenceDao = database.l();
                    d_2 preference = new d_2("next_alarm_manager_id", nextId);
                    ((b2.f_2) preferenceDao).b(preference);
                    database.j();
                } finally {
                    // The transaction always ends, even if reading or writing the counter throws.
                    database.g();
                }
            }
            // The id is stored before the alarm is set, so later calls for this spec take the
            // reuse branch.
            systemIdInfoDao.b(new g_2(workSpecId, alarmId));
            AlarmScheduler.setAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

}
