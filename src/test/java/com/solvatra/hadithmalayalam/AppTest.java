/*
 * Base for the screen tests. start builds and resumes MainActivity and stores it in activity,
 * which every other instance helper uses, so start must come first. The main looper is paused, so
 * helpers call idle or idleFor to run posted work before asserting. Taps are sent as raw touch
 * events so the list's own click handling runs. The static helpers read the database, clipboard
 * and dialogs directly.
 */
package com.solvatra.hadithmalayalam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Starts MainActivity and drives it as a person would: taps on the drawer's rows and on views. */
public abstract class AppTest {

    protected MainActivity activity;

    protected MainActivity start() {
        // setup moves the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, as touch events, at the middle of the given row of a list. */
    protected static void tap(ListView list, View row) {
        // A row's left and top are relative to the list, so this is the row's centre in the list's
        // coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the paused clock by a second, so delayed work posted while handling the touch
        // runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the drawer's row at the given position, as the drawer shows it. */
    protected void pick(int position) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Opens only when closed, since the first start already opens the drawer and later starts
        // do not.
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
        RecyclerView drawerList = activity.findViewById(R.id.drawerList);
        // Brings the row into view so that row can find it among the children.
        drawerList.setSelection(position);
        tap(drawerList, row(drawerList, position));
    }

    /** The fav value stored for a hadith. */
    protected int fav(int id) {
        HadithDatabaseHelper helper = new HadithDatabaseHelper(activity);
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT fav FROM hadiths WHERE _id=?", new String[]{"" + id});
        // If no hadith has that id, moveToFirst is false and getInt throws.
        cursor.moveToFirst();
        int fav = cursor.getInt(0);
        cursor.close();
        helper.close();
        return fav;
    }

    /** The latest dialog's button. */
    protected static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** The view of a list's row, laid out. */
    protected static View row(ListView list, int position) {
        idle();
        // Children hold only the rows on screen. With the first shown row at 2, position 3 is
        // child 1, and a position not on screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static String clip(Activity activity) {
        ClipData clip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
        // Null when nothing was ever copied; otherwise the first item's text.
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    /** Copy, share, WhatsApp (installed or not) and Facebook on a row that shows a hadith. */
    protected static void checkRowActions(Activity activity, View row, String title, String contents) {
        String quote = activity.getString(R.string.sub) + "\n" + title + "\n\n" + contents + "\n\n" + activity.getString(R.string.ins);
        String link = activity.getString(R.string.appnamelink);
        // The full row text is the quote, a blank line, the store link and then &hl=en.
        String text = quote + "\n\n" + link + "&hl=en";

        row.findViewById(R.id.copyButton).performClick();
        assertEquals(text, clip(activity));
        assertEquals("Copied to Clipboard \n" + text, ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatButton).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("whatsapp://send?text=" + Uri.encode(text), whatsapp.getDataString());
        // With checking on and no WhatsApp handler registered, the start fails and the toast
        // shows. Checking is turned off afterwards so later starts are recorded again.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.findViewById(R.id.whatButton).performClick();
        assertEquals("Whatsapp Not Installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        row.findViewById(R.id.fbButton).performClick();
        // The Facebook button copies only the quote, without the link, and passes the link as the
        // u parameter.
        assertEquals(quote, clip(activity));
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals(link, facebook.getData().getQueryParameter("u"));
    }
}
