package com.quanebex.belote;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * Re-arms the reminder alarm after a reboot, since alarms set through AlarmManager do not survive
 * a restart.
 */
public class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts reaching this receiver are ignored.
        if (Objects.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {

            // Set the alarm here.
            Intent alarmIntent = new Intent(context, AlarmReceiver.class);
            // Same target, request code and flags as in MainActivity, so this matches and replaces
            // the alarm set there.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

            // Set intent and send notification at the chosen time (default 8am)
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.set(Calendar.HOUR_OF_DAY, mPrefs.getInt("dailyNotificationHour", 8));
            cal.set(Calendar.MINUTE, mPrefs.getInt("dailyNotificationMin", 0));
            cal.set(Calendar.SECOND, 0);

            Calendar calNextNotify = new GregorianCalendar();
            // With no stored time, this falls back to now.
            calNextNotify.setTimeInMillis(mPrefs.getLong("nextNotifyTime",Calendar.getInstance().getTimeInMillis()));

            // As in MainActivity, today's slot moves a week out when it comes before the stored
            // next time, or before now when none is stored.
            if ( cal.before(calNextNotify) )
                cal.add(Calendar.DATE, 7);

            // Set alarm automatically every week
            if (alarmManager != null) {
                // Repeats every 7 days, for example 8:00 each week, starting from the computed
                // time.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
            }
        }
    }
}
