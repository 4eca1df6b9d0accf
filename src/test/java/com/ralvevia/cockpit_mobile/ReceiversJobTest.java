package com.ralvevia.cockpit_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Host;

/** Attendance reminders cancelled by the reminder broadcast; the silent-update result drops a session that waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reminderBroadcastCancelsEveryStoredReminderAndItsNotification() {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Intent remind = new Intent(context, AttendanceReminderReceiver.class).setAction("attendance.reminder")
                .setData(Uri.parse("attendance://remind/7"));
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
                PendingIntent.getBroadcast(context, 0, remind, PendingIntent.FLAG_IMMUTABLE));
        notifications.createNotificationChannel(new NotificationChannel("attendance", "a", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notice = new Notification.Builder(context, "attendance").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        notifications.notify("reminder-7", 4173, notice);
        notifications.notify("shown-3", 4173, notice);
        context.getSharedPreferences("office-attendance-notices", 0).edit().putString("alarm:7", "08:30")
                .putStringSet("delivered", java.util.Collections.singleton("shown-3")).commit();
        assertNotNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());
        context.sendBroadcast(new Intent(context, AttendanceReminderReceiver.class));
        Host.settle(100, () -> false);
        assertNull(Shadows.shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(0, notifications.getActiveNotifications().length);
        assertTrue(context.getSharedPreferences("office-attendance-notices", 0).getAll().isEmpty());
    }

    @Test
    public void sessionNeedingUserActionIsAbandonedAndOtherResultsKeepIt() throws Exception {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int waiting = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        int failed = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        context.sendBroadcast(new Intent(context, SilentUpdateResultReceiver.class)
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, waiting).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION));
        context.sendBroadcast(new Intent(context, SilentUpdateResultReceiver.class)
                .putExtra(PackageInstaller.EXTRA_SESSION_ID, failed).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE));
        Host.settle(100, () -> false);
        assertNull(installer.getSessionInfo(waiting));
        assertNotNull(installer.getSessionInfo(failed));
    }
}
