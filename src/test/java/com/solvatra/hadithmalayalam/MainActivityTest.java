/*
 * Checks the first start: the database file is copied, the home screen and drawer titles show, and
 * a chapter tap closes the drawer and opens its list. Then it checks that the drawer opens on the
 * first run only and that the toolbar button and the back key toggle it.
 */
package com.solvatra.hadithmalayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startCopiesDataShowsHomeAndDrawerOpensChapter() {
        start();
        // The copy lands in the app's databases folder as Hadiths1.db.
        assertTrue(new File(activity.getApplicationInfo().dataDir, "databases/Hadiths1.db").exists());
        TextView home = activity.findViewById(R.id.cont);
        assertEquals(Color.parseColor("#1B5E20"), home.getCurrentTextColor());

        RecyclerView drawerList = activity.findViewById(R.id.drawerList);
        String[] titles = activity.getResources().getStringArray(R.array.indextitle);
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(drawerList, i).findViewById(R.id.title)).getText().toString());
        }
        // The settings' font size 16, plus one, from the very first start.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, activity.getResources().getDisplayMetrics()),
                ((TextView) row(drawerList, 0).findViewById(R.id.title)).getTextSize(), 0.01f);
        View drawer = activity.findViewById(R.id.fragment_navigation_drawer);
        assertEquals(View.VISIBLE, drawer.getVisibility());

        // Row 2 is a chapter; tapping it closes the drawer and shows its three hadiths.
        tap(drawerList, row(drawerList, 2));

        assertEquals(View.GONE, drawer.getVisibility());
        RecyclerView chapter = activity.findViewById(R.id.recycler_view);
        assertEquals(3, chapter.getChildCount());
        assertEquals("The strong man is not the one who wrestles, but the one who controls himself in anger. (Sahih al-Bukhari 6114)",
                ((TextView) row(chapter, 1).findViewById(R.id.contTextView)).getText().toString());
    }

    @Test
    public void drawerOpensOnFirstRunOnlyAndToolbarButtonAndBackToggleIt() {
        start();
        // The first start records user_learned in testpref, and a later start reads it to keep the
        // drawer closed.
        assertEquals("true", activity.getSharedPreferences("testpref", Context.MODE_PRIVATE).getString("user_learned", null));
        View drawer = activity.findViewById(R.id.fragment_navigation_drawer);
        // Back with the drawer open only closes it, and the activity does not finish.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(activity.isFinishing());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> navButton = new ArrayList<>();
        // Finds the navigation button by its content description, which switches to closedrawer
        // while the drawer is open.
        toolbar.findViewsWithText(navButton, activity.getString(R.string.opendrawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navButton.get(0).performClick();
        idle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(activity.getString(R.string.closedrawer), navButton.get(0).getContentDescription());
        navButton.get(0).performClick();
        idle();
        assertEquals(View.GONE, drawer.getVisibility());
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Preferences persist within the test, so this second start keeps the drawer shut.
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_navigation_drawer).getVisibility());
    }
}
