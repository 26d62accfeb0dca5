/*
 * Handles the reminder alarm set by MainActivity and DeviceBootReceiver. It builds the reminder
 * text, ensures the notification channel exists, posts the notification, and then saves the time
 * seven days ahead under nextNotifyTime in default preferences, where DeviceBootReceiver reads it
 * when it re-arms the alarm after a reboot. Tapping the notification opens MainActivity.
 */
package com.quanebex.belote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

/**
 * Posts the weekly reminder notification and records in default preferences when the next one is
 * expected, one week after this broadcast.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String PREFS_NAME = "UserInfo";
    /**
     * Reassigned on every onReceive from the private UserInfo file; nothing is carried between
     * broadcasts.
     */
    private SharedPreferences settings;

	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent runApp = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity in the task to the front, and
        // clears activities above it, instead of stacking a second copy.
        runApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, runApp, 0);

        // Channels exist only from Android O. The builder below targets the "default" id, so the
        // channel must be registered first. Registering an id that already exists does not create
        // a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("default", "Daily Notification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Daily Notification");

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        /* Notification message, personalised with the user's name */
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // "VOUS" is the fallback, so a missing name and a stored "VOUS" give the same result.
        String votreNom = settings.getString("prefVotreNom", "VOUS");
        String message;

        // The check ignores case, so "vous" also gets the generic text. Any other name N gives "N
        // envie de faire une partie de Belote ou de Coinche ?".
        if (!votreNom.equalsIgnoreCase("VOUS"))
            message = votreNom + " envie de faire une partie de Belote ou de Coinche ?";
        else
            message = "Envie de faire une partie de Belote ou de Coinche ?";

	    //Build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.color2)
                .setTicker(message)
                .setContentTitle("MaBelote")
                .setContentText(message)
		        .setContentInfo("INFO")
                .setContentIntent(pendingIntent);

        //Post notification
        if (notificationManager != null) {
            // The fixed id 1 makes each reminder replace the previous one if it is still showing.
            notificationManager.notify(1, mBuilder.build());

            // The next time is saved only after the notification was posted, so a missing
            // NotificationManager leaves the stored time unchanged. For example, a broadcast at
            // 08:00 on day D stores 08:00 on day D+7.
            Calendar calendar = Calendar.getInstance();
    	    calendar.add(Calendar.DATE, 7);
    	    long millis = calendar.getTimeInMillis();

    		mPrefsEditor.putLong("nextNotifyTime", millis);
    		// apply() writes asynchronously, which is enough because the value is read on a later
    		// boot.
    		mPrefsEditor.apply();
        }
	}
}
