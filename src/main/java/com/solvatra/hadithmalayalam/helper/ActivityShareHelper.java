/*
 * Builds one ACTION_VIEW intent per call and starts it from the held activity; nothing is kept
 * between calls.
 */
package com.solvatra.hadithmalayalam.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a link on Facebook through its web share address, which the Facebook app or a browser
 * opens.
 */
public class ActivityShareHelper {

    Activity activity;
    String shareUrl = "https://www.facebook.com/sharer/sharer.php?u=";

    public ActivityShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareLink(String link) {
        // Uri.encode escapes the link's own ?, & and = characters, so the whole link reads back as
        // the u parameter.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl + Uri.encode(link))));
    }
}
