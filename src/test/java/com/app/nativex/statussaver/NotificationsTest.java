/*
 * Checks the status-notification flow. NotificationHelper creates the channel and repeating
 * alarms, AlarmReceiver and BootReceiver re-arm alarms, and MyBroadcastReceiver scans the granted
 * status folder, records new files in StatusDatabase and posts at most one notification. The
 * helpers read Robolectric's shadow alarm and notification managers, so each test sees only the
 * alarms and notifications it caused itself.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import com.app.nativex.statussaver.notifications.AlarmReceiver;
import com.app.nativex.statussaver.notifications.MyBroadcastReceiver;
import com.app.nativex.statussaver.receivers.BootReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.saver.NotificationHelper;
import app.saver.PreferenceStore;
import database.StatusDatabase;

public class NotificationsTest extends AppTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    static String target(ShadowAlarmManager.ScheduledAlarm alarm) {
        // These alarms fire broadcasts, so the saved intent's component names the receiver the
        // alarm will reach.
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    static List<Notification> posted() {
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void channelComesWithTheTwelveHourAlarmAndScheduleAlarmRepeatsEveryTwoDays() {
        // Creating the channel also schedules the 12-hour repeating check with request code
        // 101010.
        NotificationHelper.createNotificationChannel();
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("tweetme"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(TimeUnit.HOURS.toMillis(12), alarm.interval);
        assertEquals(101010, shadowOf(alarm.operation).getRequestCode());
        assertEquals(MyBroadcastReceiver.class.getName(), target(alarm));

        // scheduleAlarm adds a separate alarm, found by request code 303030, and does not replace
        // the first one.
        NotificationHelper.scheduleAlarm();
        ShadowAlarmManager.ScheduledAlarm twoDays = alarms().getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getRequestCode() == 303030).findFirst().get();
        assertEquals(TimeUnit.DAYS.toMillis(2), twoDays.interval);
        assertEquals(AlarmReceiver.class.getName(), target(twoDays));
    }

    @Test
    public void alarmReceiverRestoresTheAlarmOnlyWhenNotificationsAreOn() {
        PreferenceStore.getInstance(app()).putBoolean("show_notifications", false);
        // With notifications switched off, the receiver schedules nothing.
        new AlarmReceiver().onReceive(app(), new Intent());
        assertNull(alarms().peekNextScheduledAlarm());
        PreferenceStore.getInstance(app()).putBoolean("show_notifications", true);
        // With notifications switched on, the same call restores the check alarm.
        new AlarmReceiver().onReceive(app(), new Intent());
        assertEquals(MyBroadcastReceiver.class.getName(), target(alarms().peekNextScheduledAlarm()));
    }

    @Test
    public void bootSetsTheHourlyCheckAndOtherActionsDoNothing() {
        // Any action other than boot completed is ignored.
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_TIME_CHANGED));
        assertNull(alarms().peekNextScheduledAlarm());
        // Read before onReceive, so the expected first trigger is exactly one hour after this
        // time.
        long now = SystemClock.elapsedRealtime();
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(TimeUnit.HOURS.toMillis(1), alarm.interval);
        assertEquals(now + TimeUnit.HOURS.toMillis(1), alarm.triggerAtTime);
        assertEquals(MyBroadcastReceiver.class.getName(), target(alarm));
    }

    @Test
    public void newStatusesAreRecordedOnceAndNotifiedAtMostOncePerTwelveHours() throws Exception {
        StatusFolder.grant("a.jpg", "c.mp4", "d.png");
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        // The title counts all three new files, including the trailing space.
        assertEquals("You have 3 new status images and videos ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("View, download or delete WA status photos/videos", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WhatsappActivity.class.getName(), open.getComponent().getClassName());
        // Tapping opens the main screen with a refresh flag set.
        assertTrue(open.getBooleanExtra("refresh", false));

        // A second scan finds nothing new, so no second notification is posted.
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertEquals(1, posted().size());
        // Each file is stored once, with is_read held as the text FALSE.
        try (Cursor rows = new StatusDatabase(app()).getReadableDatabase()
                .rawQuery("SELECT * FROM status_files_details WHERE is_read = ?", new String[]{"FALSE"})) {
            assertEquals(3, rows.getCount());
        }
    }

    @Test
    public void statusesWithoutAPictureGetATextNotification() throws Exception {
        StatusFolder.grant("c.mp4");
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertEquals(1, posted().size());
        // With only a video there is no picture, so the text is shown in the big-text style.
        assertEquals("Click here to view and download", posted().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void fourPicturesMakeACollage() throws Exception {
        StatusFolder.grant("a.jpg", "b.jpg", "c.jpg", "d.jpg");
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        android.graphics.Bitmap picture = posted().get(0).extras.getParcelable(Notification.EXTRA_PICTURE);
        // The four pictures are combined into one 8×8 collage.
        assertEquals(8, picture.getWidth());
        assertEquals(8, picture.getHeight());
    }

    @Test
    public void noGrantNoFilesOrTheThirdSourceNotifyNothing() throws Exception {
        // No grant, an empty grant and source 2 each post nothing.
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertTrue(posted().isEmpty());
        StatusFolder.grant();
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertTrue(posted().isEmpty());
        StatusFolder.grant("a.jpg");
        PreferenceStore.getInstance(app()).putInt("currentstatussource", 2);
        new MyBroadcastReceiver().onReceive(app(), new Intent());
        assertTrue(posted().isEmpty());
    }
}
