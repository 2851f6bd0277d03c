/*
 * Starts the app by making sure the hadith database exists and copying its font size into shared
 * preferences. It then adds the navigation drawer fragment and routes its row taps back here. Each
 * tap replaces the fragment in container_body and sets the toolbar title from the indextitle
 * array, whose length fixes which positions open which screens. A daily broadcast alarm is set on
 * every create, and back closes an open drawer before leaving.
 */
package com.solvatra.hadithmalayalam;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solvatra.hadithmalayalam.adapter.FragmentDrawer;
import com.solvatra.hadithmalayalam.fragment.AboutAppFragment;
import com.solvatra.hadithmalayalam.fragment.AboutFragment;
import com.solvatra.hadithmalayalam.fragment.AboutFragment2;
import com.solvatra.hadithmalayalam.fragment.BookListFragment;
import com.solvatra.hadithmalayalam.fragment.ChapterFragment;
import com.solvatra.hadithmalayalam.fragment.SearchFragment;
import com.solvatra.hadithmalayalam.helper.AppShareIntent;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;
import com.solvatra.hadithmalayalam.util.NotificationReceiver;

/**
 * Hosts the navigation drawer and shows the screen of the row picked in it. The drawer rows are
 * home, the chapters, then favourites, search, about the app, about and share the app.
 */
public class MainActivity extends AppCompatActivity implements FragmentDrawer.DrawerItemSelectedListener {

    /**
     * Kept so that onBackPressed can ask whether the drawer is open and close it.
     */
    private FragmentDrawer drawerFragment;
    /**
     * The drawer's row titles, indexed the same way as the positions onItemSelected receives.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HadithDatabaseHelper dbHelper = new HadithDatabaseHelper(this);
        // The database must exist before saveDrawerFontSize reads its settings table.
        dbHelper.createDatabaseIfNeeded();
        saveDrawerFontSize(dbHelper);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titles = getResources().getStringArray(R.array.indextitle);

        drawerFragment = new FragmentDrawer();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_navigation_drawer, drawerFragment, "drawer").commit();
        // Runs the add now rather than later, so the fragment is attached before setUp and the
        // listener are set on it.
        getSupportFragmentManager().executePendingTransactions();
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerItemListener(this);

        scheduleDailyHadith();
        // Shows the home screen at start; the view argument is not used.
        onItemSelected(null, 0);
    }

    /**
     * The drawer and lists read their text size from "fontDrawerSize"; until it is set, it takes
     * the settings table's fontsize.
     */
    private void saveDrawerFontSize(HadithDatabaseHelper dbHelper) {
        SharedPreferences fontPreferences = getSharedPreferences("FontSettings", MODE_PRIVATE);
        // The value is copied only while the key is absent, so a size already stored is never
        // overwritten here.
        if (!fontPreferences.contains("fontDrawerSize")) {
            Cursor cursor = dbHelper.getSettingsCursor();
            if (cursor.moveToFirst()) {
                fontPreferences.edit().putInt("fontDrawerSize", cursor.getInt(cursor.getColumnIndex("fontsize"))).apply();
            }
            // If the settings table has no row, nothing is stored and the next start tries again.
            cursor.close();
        }
        // Closes the helper made in onCreate; onCreate does not use it again.
        dbHelper.close();
    }

    // Sends NotificationReceiver's broadcast once a day, a day from now.
    private void scheduleDailyHadith() {
        // Request code 0 and the same intent give back one PendingIntent each time. So each start
        // replaces the earlier alarm and moves the first firing to a day after this start.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onItemSelected(View view, int position) {
        // With nine titles, last is 8: 0 is home, 1 to 3 are chapters, 4 favourites, 5 search, 6
        // about the app, 7 about, and 8 share.
        int last = titles.length - 1;
        Fragment fragment;
        if (position == last) {
            // Sharing starts another activity and returns early, so the current screen and toolbar
            // title stay as they were.
            new AppShareIntent(this).shareApp();
            return;
        } else if (position == 0) {
            fragment = new AboutFragment2();
        } else if (position == last - 1) {
            fragment = new AboutFragment();
        } else if (position == last - 2) {
            fragment = new AboutAppFragment();
        } else if (position == last - 3) {
            fragment = new SearchFragment();
        } else if (position == last - 4) {
            fragment = new BookListFragment();
        } else {
            fragment = new ChapterFragment();
            Bundle args = new Bundle();
            // A chapter screen gets its drawer title under the key MyData; for example, position 2
            // passes titles[2].
            args.putString("MyData", titles[position]);
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
        getSupportActionBar().setTitle(titles[position]);
    }

    @Override
    public void onBackPressed() {
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
