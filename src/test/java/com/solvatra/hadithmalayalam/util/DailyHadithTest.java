/*
 * Robolectric checks of the daily reminder and the screen it opens. After start(), exactly one
 * alarm repeating every INTERVAL_DAY must be scheduled, and firing it must post a notification
 * that opens NotifyHadit. NotifyHadit must show a row of the hadiths table. Its star must set fav
 * to 1 at once, and where fav is already 1 it clears fav only after the dialog's positive button.
 */
package com.solvatra.hadithmalayalam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.AppTest;
import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyHadithTest extends AppTest {

    @Test
    public void dailyAlarmPostsTheNotificationThatOpensNotifyHadit() throws Exception {
        start();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the alarm's PendingIntent does what the alarm does when due; the notification is
        // read only after idle() has run.
        alarm.operation.send();
        idle();

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The notification is looked up by id 0, and channel 10001 must be registered with the
        // manager as well as named on the notification.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("***||ഹദീസ് മലയാളം||***", shadowOf(notification).getContentTitle().toString());
        assertEquals("...|||ഇന്നത്തെ ഹദീസ്|||...", shadowOf(notification).getContentText().toString());
        assertEquals("***||ഹദീസ് മലയാളം||***", notification.tickerText.toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals("10001", notification.getChannelId());
        assertEquals("10001", manager.getNotificationChannel("10001").getId());

        notification.contentIntent.send();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(NotifyHadit.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * The activity last built by openNotifyHadit, kept so a test can tap its star again.
     */
    private NotifyHadit notify;

    /** Opens NotifyHadit with every fav set to the value; its title, contents and the row's id. */
    private String[] openNotifyHadit(int fav) {
        // Setting fav on every row fixes the starting state, whichever hadith the activity shows.
        HadithDatabaseHelper helper = new HadithDatabaseHelper(activity);
        helper.getWritableDatabase().execSQL("UPDATE hadiths SET fav=?", new Object[]{fav});
        helper.close();
        notify = Robolectric.buildActivity(NotifyHadit.class).setup().get();
        String title = ((TextView) notify.findViewById(R.id.bookText)).getText().toString();
        String contents = ((TextView) notify.findViewById(R.id.contTextView)).getText().toString();
        // The row is found by its title and contents because the screen shows no id; the
        // assertTrue fails if no row matches.
        Cursor row = new HadithDatabaseHelper(activity).getReadableDatabase().rawQuery(
                "SELECT _id FROM hadiths WHERE ctitlename=? AND contents=?", new String[]{title, contents});
        assertTrue(row.moveToFirst());
        // A single tap here: on fav 0 it bookmarks at once, and on fav 1 it leaves the dialog for
        // the caller to answer.
        notify.findViewById(R.id.favButton).performClick();
        idle();
        checkRowActions(notify, notify.getWindow().getDecorView(), title, contents);
        return new String[]{title, contents, row.getString(0)};
    }

    @Test
    public void notifyHaditShowsAHadithOfTheDatabaseAndItsStarWritesFav() {
        start();
        // The tap inside openNotifyHadit has already bookmarked the row; the toast text, trailing
        // space included, must match exactly.
        int id = Integer.parseInt(openNotifyHadit(0)[2]);
        assertEquals(1, fav(id));
        assertTrue(ShadowToast.showedToast("Added to Bookmark "));
        // A second tap on the same screen asks, and a tap after the removal adds again.
        notify.findViewById(R.id.favButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, fav(id));
        notify.findViewById(R.id.favButton).performClick();
        assertEquals(1, fav(id));

        // With every fav at 1, the tap opens the removal dialog, and its positive button clears
        // fav.
        String[] shown = openNotifyHadit(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, fav(Integer.parseInt(shown[2])));
        assertTrue(ShadowToast.showedToast("Removed from Bookmark "));
    }
}
