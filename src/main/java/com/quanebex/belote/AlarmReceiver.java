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
 * Posts the daily reminder notification and records in default preferences when the next one is
 * expected, one week after this broadcast.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String PREFS_NAME = "UserInfo";
    private SharedPreferences settings;

	public AlarmReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        final Context mContext = context;

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor mPrefsEditor = mPrefs.edit();
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent runApp = new Intent(mContext, MainActivity.class);
        runApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with no flags, so every post reuses the same pending intent for
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, runApp, 0);

        // Does not show its own notification when we created a channel yet. (Oreo version)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channel id "default" must match the id given to the builder below; on Oreo and later
            // a notification on a channel that was never created is not shown.
            NotificationChannel mChannel = new NotificationChannel("default", "Daily Notification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Daily Notification");

            //Gets an instance of the NotificationManager service
            if (notificationManager != null) {
                // Creating a channel that already exists leaves it in place, so repeating this on
                // every alarm is harmless.
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        /* Notification message, personalised with the user's name */
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String votreNom = settings.getString("prefVotreNom", "VOUS");
        String randomStr;

        // "VOUS" is the stored default, meaning no name was entered; any casing of it counts as no
        // name.
        if (!votreNom.equalsIgnoreCase("VOUS"))
            randomStr = votreNom + " envie de faire une partie de Belote ou de Coinche ?";
        else
            randomStr = "Envie de faire une partie de Belote ou de Coinche ?";

	    //Build notification
        NotificationCompat.Builder mNotification = new NotificationCompat.Builder(mContext, "default");
        mNotification.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.color2)
                .setTicker(randomStr)
                .setContentTitle("MaBelote")
                .setContentText(randomStr)
		        .setContentInfo("INFO")
                .setContentIntent(pendingIntent);

        //Post notification
        if (notificationManager != null) {
            // Fixed id 1, so a new reminder replaces an unread earlier one instead of stacking.
            notificationManager.notify(1, mNotification.build());

            // Only recorded when the notification was posted; the boot receiver reads this value
            // to decide where the weekly schedule resumes.
            Calendar calendar = Calendar.getInstance();
    	    calendar.add(Calendar.DATE, 7);
    	    long millis = calendar.getTimeInMillis();

    		// Written to default shared preferences, not to the "UserInfo" file the name is read
    		// from.
    		mPrefsEditor.putLong("nextNotifyTime", millis);
    		mPrefsEditor.apply();
        }
	}
}
