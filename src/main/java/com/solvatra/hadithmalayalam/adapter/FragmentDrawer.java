package com.solvatra.hadithmalayalam.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Fragment for handle the DrawerLayout
 */
public class FragmentDrawer extends Fragment {
    /**
     * Static and filled in onCreate; getDrawerItems throws NullPointerException if it is called
     * before that.
     */
    private static String[] titles = null;
    String fontPath = "fonts/Chilanka-Regular.ttf";

    private RecyclerView recyclerView;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View containerView;
    private boolean userLearned;
    private boolean fromSavedState;
    private DrawerAdapter adapter;
    private DrawerItemSelectedListener itemListener;

    public FragmentDrawer() {
    }

    /**
     * One item per title, in array order; only the title is set.
     */
    public static List<DrawerItem> getDrawerItems() {
        List<DrawerItem> mData = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            DrawerItem navItem = new DrawerItem();
            navItem.setTitle(titles[i]);
            mData.add(navItem);
        }
        return mData;
    }

    /**
     * Both helpers use the private "testpref" file. Values are strings, so flags are stored as
     * "true" or "false".
     */
    public static String getPreference(Context c, String PrefName, String DefaultValue) {
        String PREF_FILE_NAME = "testpref";
        SharedPreferences pref = c.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return pref.getString(PrefName, DefaultValue);

    }

    public static void savePreference(Context c, String PrefName, String Value) {
        String PREF_FILE_NAME = "testpref";
        SharedPreferences pref = c.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(PrefName, Value);
        // apply() writes to disk in the background, but getPreference sees the new value at once.
        edit.apply();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    public void closeDrawer() {
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = layout.findViewById(R.id.drawerList);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        adapter = new DrawerAdapter(getActivity(), getDrawerItems());
        recyclerView.setAdapter(adapter);
        // The vertical layout matches the VERTICAL divider above, which puts a band under each
        // row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClickListener() {
            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                // setDrawerItemListener must have been called before the first tap, else this
                // throws NullPointerException.
                itemListener.onItemSelected(view, position);
                drawerLayout.closeDrawer(containerView);
            }
        }));
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout layout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = layout;

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.opendrawer, R.string.closedrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Recorded once, on the first open. The saved flag keeps the first-run branch in
                // setUp from running on later launches.
                if (!userLearned) {
                    userLearned = true;
                    savePreference(FragmentDrawer.this.getActivity(), "user_learned", "" + userLearned);
                }

                FragmentDrawer.this.getActivity().supportInvalidateOptionsMenu();
            }

            /**
             *
             *
             * @param drawerView Drawer view when it slides.
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // slideOffset 0 keeps the toolbar opaque and 1 leaves it at half alpha; e.g. 0.5
                // gives 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                FragmentDrawer.this.getActivity().supportInvalidateOptionsMenu();
            }
        };

        // Only on a first run that is not a state restore; both flags are set in onCreate.
        if (!userLearned && !fromSavedState) {
            drawerLayout.openDrawer(containerView);
        }

        drawerLayout.setDrawerListener(drawerToggle);
        // Posted so it runs from the view's message queue after setUp returns.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

    }

    public void setDrawerItemListener(DrawerItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf gives true only for "true", ignoring case; a missing key falls back to
        // "false".
        userLearned = Boolean.valueOf(getPreference(getActivity(), "user_learned", "false"));
        if (savedInstanceState != null) {
            // Never reset to false once set.
            fromSavedState = true;
        }
        titles = getActivity().getResources().getStringArray(R.array.indextitle);
        Typeface.createFromAsset(getActivity().getAssets(), fontPath);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    public interface DrawerItemSelectedListener {
        void onItemSelected(View view, int position);
    }

    public interface RecyclerClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Never intercepts touches. A tap is reported as onClick and a long press as onLongClick.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private RecyclerClickListener listener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes onTouchEvent report the tap-up, which triggers
                    // onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onLongClick(child, recyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }

        /**
         * Silently observe all possible MotionEvents from the provided MotionEvent stream. No
         * events from the stream will be consumed. However, if true is returned,
         * will be called with subsequent MotionEvents, ending with a final call to
         * with action type {@link MotionEvent#ACTION_CANCEL} when dispatch has ended.
         *
         *
         * @param e MotionEvent describing the touch event. All coordinates are in
         *          the RecyclerView's coordinate system.
         * @return true to begin intercepting events, false to pass
         * them to child views.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Events over empty space never reach the detector, because the child check
            // short-circuits first.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Always false, so touches still reach the rows.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        /**
         * Called when a child of RecyclerView does not want RecyclerView and its ancestors to
         * intercept touch events via
         * {@link ViewGroup#requestDisallowInterceptTouchEvent(boolean)}.
         *
         * @param disallowIntercept True if the child does not want the parent to
         *                          intercept touch events.
         * @see ViewGroup#requestDisallowInterceptTouchEvent(boolean)
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
