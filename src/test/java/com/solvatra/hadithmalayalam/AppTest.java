package com.solvatra.hadithmalayalam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Starts MainActivity and drives it as a person would: taps on the drawer's rows and on views. */
public abstract class AppTest {

    protected MainActivity activity;

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, as touch events, at the middle of the given row of a list. */
    protected static void tap(ListView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the drawer's row at the given position, as the drawer shows it. */
    protected void pick(int position) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        if (!drawerLayout.e(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
        RecyclerView drawerList = activity.findViewById(R.id.drawerList);
        drawerList.setSelection(position);
        idle();
        tap(drawerList, drawerList.getChildAt(position - drawerList.getFirstVisiblePosition()));
    }

    /** The views of a list's rows, laid out. */
    protected static View row(ListView list, int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
