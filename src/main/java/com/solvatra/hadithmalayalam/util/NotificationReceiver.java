/*
 * Posts the hadith notification through HadithNotifier on every broadcast it receives, whatever
 * the action or extras.
 */
package com.solvatra.hadithmalayalam.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent) {
     new HadithNotifier(context).show();
    }
}
