package com.solvatra.hadithmalayalam.util;

import a.b.d.a.z;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import com.solvatra.hadithmalayalam.R;

/**
 * Builds and posts the notification that opens NotifyHadit.
 */
public class HadithNotifier {

    private Context context;

    HadithNotifier(Context context) {
        this.context = context;
    }

    void show() {

        Intent intent = new Intent(context,NotifyHadit.class);
        // Needed because the context may come from a broadcast receiver, and starting an activity
        // from outside an activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context,0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        z.b nb = new z.b(context);

        nb.a(R.mipmap.ic_launcher);
        nb.b("***||ഹദീസ് മലയാളം||***");
        nb.a((CharSequence) "...|||ഇന്നത്തെ ഹദീസ്|||...");
        nb.c("***||ഹദീസ് മലയാളം||***");
        nb.a(true);
        nb.a(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher));
        nb.a(R.mipmap.ic_stat_ic_launcher);
       nb.a(Settings.System.DEFAULT_NOTIFICATION_URI);
        nb.a(contentIntent);

        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification needs a channel; creating one again with the same id changes
        // nothing the user has set.
        if (Build.VERSION.SDK_INT >= 26) {

            String NOTIFICATION_CHANNEL_ID = "10001";

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);


            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Alternating off and on durations in ms, starting with a delay: 100 off, 200 on and
            // so on, 2800 ms in total.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

           nb.a(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Fixed id 0, so each new notification replaces the previous one.
        notificationManager.notify(0, nb.a());
    }



}
