/*
 * Schedules exact wake-up alarms that send a delay-met intent to WorkManager's SystemAlarmService
 * for a work spec id. scheduleAlarm first looks up the alarm id already stored for the spec. If
 * one exists, it cancels and re-sets that alarm. Otherwise it takes the next id from a counter
 * kept in the preference table, records the spec-to-id pair, and sets the alarm. A pending intent
 * is matched by the alarm id, used as the request code, together with the intent from
 * delayMetIntent, so cancel and set reach the same alarm only when both use the same id and spec
 * id.
 */
package app.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null when no matching pending intent exists, so a spec with no
        // live alarm is skipped rather than cancelled.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                delayMetIntent(context, workSpecId), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId,
                    alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void setAlarm(Context context, String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses any matching pending intent, and AlarmManager replaces an
        // alarm set with an equal pending intent.
        PendingIntent pendingIntent = PendingIntent.getService(context, alarmId,
                delayMetIntent(context, workSpecId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // The trigger time is wall-clock millis, and the alarm wakes the device.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase database = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = database.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        if (systemIdInfo != null) {
            AlarmScheduler.cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            AlarmScheduler.setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAtMillis);
        } else {
            int alarmId;
            // Locking on IdGenerator.class and wrapping the work in a transaction keep the read
            // and the increment of the counter together, so two callers in this process cannot
            // take the same id.
            synchronized (IdGenerator.class) {
                database.beginTransaction();
                try {
                    Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
                    if (storedId != null) {
                        // For example, a stored 41 yields id 41 and stores 42; a missing counter
                        // yields id 0 and stores 1.
                        alarmId = storedId.intValue();
                    } else {
                        alarmId = 0;
                    }
                    // Wrap around to 0 once the id space is used up.
                    int nextId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    PreferenceDao preferenceDao = database.preferenceDao();
                    Preference preference = new Preference("next_alarm_manager_id", nextId);
                    preferenceDao.insertPreference(preference);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            // The mapping is inserted after the id is reserved and outside the transaction; later
            // calls for this spec take the first branch and reuse it.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            AlarmScheduler.setAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    /** The intent that tells WorkManager's SystemAlarmService the spec's delay is met. */
    public static Intent delayMetIntent(Context context, String workSpecId) {
        return new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId);
    }
}
