/*
 * Posts the notification that opens NotifyHadit. An activity intent is wrapped in a PendingIntent,
 * and a NotificationCompat builder is given the title, text, icons, default sound and that intent.
 * On API 26 and later a high-importance channel is registered and attached before posting. The
 * notification id is always 0, so each call replaces the earlier notification instead of adding
 * another.
 */
package com.solvatra.hadithmalayalam.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.solvatra.hadithmalayalam.R;

public class HadithNotifier {

    private Context context;

    HadithNotifier(Context context) {
        this.context = context;
    }

    void show() {

        Intent intent = new Intent(context,NotifyHadit.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 together with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
        // and updates its intent in place.
        PendingIntent contentIntent = PendingIntent.getActivity(context,0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);

        nb.setSmallIcon(R.mipmap.ic_launcher);
        nb.setContentTitle("***||ഹദീസ് മലയാളം||***");
        nb.setContentText("...|||ഇന്നത്തെ ഹദീസ്|||...");
        nb.setTicker("***||ഹദീസ് മലയാളം||***");
        // Tapping the notification also dismisses it.
        nb.setAutoCancel(true);
        nb.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
        nb.setSmallIcon(R.mipmap.ic_stat_ic_launcher);
       nb.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        nb.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification without a valid channel is not shown, so the channel is
        // created and its id set on the builder before posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "10001";

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);


            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

           nb.setChannelId(NOTIFICATION_CHANNEL_ID);
            // Creating a channel whose id already exists does not reset its settings, so the
            // lights and vibration set here take effect only when the channel is first created.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(0, nb.build());
    }



}
