/*
 * Starts a chooser for a plain-text send of the given body, with the app name as both subject and
 * chooser title, and returns the send intent it built. The chooser is already showing by the time
 * the intent is returned.
 */
package com.solvatra.hadithmalayalam.helper;

import android.content.Context;
import android.content.Intent;

public class TextShareIntent {

    Context context;

    public TextShareIntent(Context context)
    {
        this.context = context;
    }

    public  Intent shareText(String shareBody)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ഹദീസ് മലയാളം");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent,"ഹദീസ് മലയാളം"));
        return sharingIntent;
    }

}
