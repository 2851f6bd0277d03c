/*
 * Drives the about-the-app, about and share rows of the drawer and the home screen's tap, checking
 * the text, colours and intents each one starts. Robolectric records started activities instead of
 * running them. Turning on checkActivities makes an intent with no registered handler fail, which
 * is how the fallback paths are reached.
 */
package com.solvatra.hadithmalayalam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAndShareTest extends AppTest {

    /**
     * The colour the about screens and the home text are expected to use.
     */
    private static final int COLOUR = Color.parseColor("#1B5E20");

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aboutTheAppShowsItsTextAndVersionInTheSettingsColour() {
        start();
        // Row 6 is about the app, the third row from the end.
        pick(6);
        assertEquals(activity.getString(R.string.aboutappNew), text(R.id.textView1).getText().toString());
        assertEquals("Version: 1.0", text(R.id.textView2).getText().toString());
        assertEquals(COLOUR, text(R.id.textView2).getCurrentTextColor());
    }

    @Test
    public void aboutRateLinkOpensTheStoreAppOrElseTheStorePage() {
        start();
        pick(7);
        assertEquals(COLOUR, text(R.id.textView).getCurrentTextColor());
        // With activity checking off, the store-app link is started even though nothing handles
        // it.
        text(R.id.textView4).performClick();
        assertEquals("market://details?id=com.example.riyadussalihin",
                shadowOf(activity).getNextStartedActivity().getDataString());

        String page = "http://play.google.com/store/apps/details?id=com.example.riyadussalihin&hl=en";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page intent has a handler now, so with checking on the store-app start
        // fails and the click falls back to the page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        text(R.id.textView4).performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeContentTapStartsTheEmailOrSaysNoneWasFound() {
        start();
        TextView content = text(R.id.cont);
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"support@developer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        shadowOf(activity.getApplication()).checkActivities(true);
        // A lone up event is enough to trigger the email again. With checking on and no mail
        // handler registered, it fails and the toast shows.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("No Email Application found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTheAppRowOpensTheChooserWithTheStoreLink() {
        start();
        // Row 8, the last one, shares the app instead of opening a screen.
        pick(8);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the app's store link.
        assertEquals("https://play.google.com/store/apps/details?id=com.solvatra.hadithmalayalam&hl=en",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
