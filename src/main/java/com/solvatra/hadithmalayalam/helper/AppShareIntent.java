/*
 * Builds a plain-text share intent whose text is the app's store listing link, shows the system
 * chooser for it, and returns that intent. The link is playUrl, then the package name of the
 * running app, then "&hl=en", so it follows whatever package the app is installed under.
 */
package com.solvatra.hadithmalayalam.helper;

import android.app.Activity;
import android.content.Intent;

public class AppShareIntent {

    Activity activity;
    String packageName;
    String playUrl = "https://play.google.com/store/apps/details?id=";


    public AppShareIntent(Activity activity) {
        this.activity = activity;

    }

    public Intent shareApp() {
        packageName = activity.getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ഹദീസ് മലയാളം");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, playUrl + packageName + "&hl=en"  );
        System.out.println(playUrl + packageName );
        activity.startActivity(Intent.createChooser(sharingIntent, "ഹദീസ് മലയാളം"));
        return sharingIntent;
    }


}
