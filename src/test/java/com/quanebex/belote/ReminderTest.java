/*
 * Robolectric tests for the play reminder. Setting up the main menu schedules an alarm, and firing
 * that alarm posts notification 1, whose text depends on the stored player name and whose tap
 * reopens the main menu. A boot broadcast rearms a weekly repeating alarm, while a time-zone
 * change schedules none. Starting the Firebase token service logs the token. The tests share the
 * application's alarm and notification managers through fields.
 */
package com.quanebex.belote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The name is written before the menu is built; null leaves the stored name as it is. The
     * alarm the menu scheduled is fired by sending its PendingIntent. The main looper must then be
     * idled so the resulting broadcast runs before notification 1 is read.
     */
    private Notification fireMainMenuAlarm(String name) throws Exception {
        if (name != null) {
            app.getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("prefVotreNom", name).commit();
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).getNotification(1);
    }

    @Test
    public void alarmPostsNamedReminderThatOpensMainMenu() throws Exception {
        Notification notification = fireMainMenuAlarm("Paul");
        assertEquals("Paul envie de faire une partie de Belote ou de Coinche ?",
                shadowOf(notification).getContentText().toString());
        assertEquals("default", notification.getChannelId());
        // Firing also stores the next reminder time under nextNotifyTime in the default
        // preferences, and that time must lie in the future.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("nextNotifyTime", 0)
                > System.currentTimeMillis());

        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void defaultNameInAnyCaseGivesUnnamedReminder() throws Exception {
        // The name vous counts as the default, so the message loses its name prefix and starts
        // with Envie.
        Notification notification = fireMainMenuAlarm("vous");
        assertEquals("Envie de faire une partie de Belote ou de Coinche ?",
                shadowOf(notification).getContentText().toString());
    }

    @Test
    public void bootRearmsWeeklyAlarmAndOtherActionsDoNothing() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the alarm queued, unlike get, so the same alarm can be read again on the
        // next line.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, shadowOf(alarms).peekNextScheduledAlarm().interval);
        // With no reminder posted yet, the first one comes within the week ahead, like the main menu's.
        long first = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, now = System.currentTimeMillis();
        assertTrue(first > now && first <= now + AlarmManager.INTERVAL_DAY * 7);
    }

    @Test
    public void tokenRefreshLogsToken() {
        // Starting the service once triggers the refresh, whose log line must carry the same token
        // the instance reports.
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken();
        assertTrue(ShadowLog.getLogsForTag("Fabric").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
    }
}
