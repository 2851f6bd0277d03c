/*
 * Searches hadiths by free text and opens the chosen chapter. The field's Enter key and the search
 * button both run performSearch. It replaces the previous result cursor with a LIKE query over
 * eight text columns, grouped to one row per chapter title. It binds that cursor to the result
 * list, or shows a toast when nothing matches. The item-click listener reads the tapped row's
 * ctitlename from the same searchCursor and adds a HadithListFragment with it as the "MyData"
 * argument. loadSettings runs once in onCreateView to style the search field.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.adapter.SearchCursorAdapter;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

    ListView resultList;
    SQLiteDatabase database;
    HadithDatabaseHelper dbHelper;
    SearchCursorAdapter adapter;
    String searchQuery;

    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    /**
     * Shared by performSearch, which replaces it, and the item-click listener, which reads the
     * tapped row from it.
     */
    Cursor searchCursor;
    Cursor settingsCursor;
    Fragment detailFragment;

    EditText searchEditText;
    ImageView searchButton;
    InputMethodManager inputManager;

    List<String> results = new ArrayList<>();     //List variable to Store all Extracted Contents

    int fontStyle;
    String fontColor;
    int fontSize;
    Resources resources;


    Typeface typeface;
    String fontPath = "fonts/Chilanka-Regular.ttf";

    /**
     * Reads the field, runs the query and then either binds the results or clears the list.
     */
    public void performSearch() {
        results.clear();
        // getText returns an Editable; String.valueOf turns it into a plain string before
        // trimming.
        searchQuery = String.valueOf(searchEditText.getText());
        // The earlier search's cursor and database are released before they are replaced.
        if (searchCursor != null) {
            searchCursor.close();
            dbHelper.close();
        }

        // Each search opens a new helper and database; the previous ones were released just above.
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();

        // The search word is bound as a parameter of every LIKE clause
        String pattern = "%" + searchQuery.trim() + "%";
        // Input " prayer " becomes the pattern "%prayer%", which matches it anywhere in any of the
        // eight columns. GROUP BY collapses every matching hadith that shares a ctitlename into
        // one row, so three hits under one title give one result. An empty field gives "%%", which
        // matches any non-null value.
        searchCursor = database.rawQuery("SELECT * FROM hadiths " +
                "where tags LIKE (?) " +
                "OR ctitlename LIKE (?) " +
                "OR contents LIKE (?) " +
                "OR arabictext LIKE (?) " +
                "OR cnarratorname LIKE (?) " +
                "OR creportername LIKE (?) " +
                " OR creportermlm LIKE (?) " +
                "OR cnarratormlm LIKE (?) " +
                "GROUP BY ctitlename " +
                "ORDER BY ctitleid",
                new String[]{pattern, pattern, pattern, pattern, pattern, pattern, pattern, pattern});      //Search pattern is given here

        if (searchCursor.getCount() == 0)     // No recods found match for the search word..
        {
            // The toast text is a fixed Malayalam message.
            Toast.makeText(getActivity().getApplicationContext(),
                    "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d7e  \u0d24\u0d3f\u0d30\u0d1e\u0d4d\u0d1e \u0d35\u0d3e\u0d15\u0d4d\u0d15\u0d4d  \u0d32\u0d2d\u0d4d\u0d2f\u0d2e\u0d32\u0d4d\u0d32",
                    Toast.LENGTH_LONG).show();
            results.clear();
            // Removes the previous search's rows so stale results do not stay on screen.
            resultList.setAdapter(null);
            searchCursor.close();
            dbHelper.close();
            database.close();

        } else {
            // Fills results with one title per grouped row; this leaves the cursor past its last
            // row.
            while (searchCursor.moveToNext()) {
                String result = searchCursor.getString(searchCursor.getColumnIndex("ctitlename"));
                results.add(result);
            }
            if (searchCursor != null) {
                // Rewinds the cursor after the loop so the adapter starts from the first row.
                searchCursor.moveToFirst();
                // The adapter keeps using searchCursor, so the cursor and database stay open until
                // the next search releases them.
                adapter = new SearchCursorAdapter(getActivity(), searchCursor, 0);
                resultList.setAdapter(adapter);
            } else {
                searchCursor.close();
                dbHelper.close();
                database.close();
            }
        }
    }

    /**
     * Copies fontsize, fontcolor and fontstyle from the settings cursor into fields, with the last
     * row winning, then closes the cursor, helper and database.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        settingsCursor = dbHelper.getSettingsCursor();
        if (settingsCursor != null && settingsCursor.moveToFirst()) {
            do {
                fontSize = settingsCursor.getInt(settingsCursor.getColumnIndex("fontsize"));
                fontColor = settingsCursor.getString(settingsCursor.getColumnIndex("fontcolor"));
                fontStyle = settingsCursor.getInt(settingsCursor.getColumnIndex("fontstyle"));
                settingsCursor.getString(settingsCursor.getColumnIndex("layoutcolor"));
            } while (settingsCursor.moveToNext());
        }
        settingsCursor.close();
        dbHelper.close();
        database.close();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_hadith, container, false);

        searchEditText = rootView.findViewById(R.id.searchText);
        searchButton = rootView.findViewById(R.id.imageButton);
        resultList = rootView.findViewById(R.id.listView);
        // Used by the key and button handlers to hide the soft keyboard after a search.
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        resources = getActivity().getResources();

        Drawable greenLine = resources.getDrawable(R.drawable.linegreen);
        Drawable blueLine = resources.getDrawable(R.drawable.lineblue);
        Drawable blackLine = resources.getDrawable(R.drawable.lineblack);
        Drawable grayLine = resources.getDrawable(R.drawable.linegray);
        Drawable maroonLine = resources.getDrawable(R.drawable.linemaroon);
        Drawable oliveLine = resources.getDrawable(R.drawable.lineolive);
        Drawable tealLine = resources.getDrawable(R.drawable.lineteal);
        Drawable redLine = resources.getDrawable(R.drawable.linered);
        Drawable purpleLine = resources.getDrawable(R.drawable.linepurple);
        Drawable orangeLine = resources.getDrawable(R.drawable.lineorange);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        // Must run before the search field is styled below, because that styling reads fontSize,
        // fontColor and fontStyle.
        loadSettings();

        // Runs on both gaining and losing focus, so entering or leaving the field clears its text.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                searchEditText.setText("");


            }
        });
        // Re-enables the button, which each button search disables.
        searchEditText.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {

                                                  searchEditText.setText("");
                                                  searchButton.setEnabled(true);
                                              }
                                          }

        );
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchButton.setEnabled(true);
                // Returning false lets the EditText still handle the touch itself, such as placing
                // the cursor and opening the keyboard.
                return false;
            }
        });


        searchEditText.setTextSize(fontSize);
        searchEditText.setTextColor(Color.parseColor(fontColor));
        searchEditText.setTypeface(typeface, fontStyle);


        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the search only on key-down and returns true to consume the event. On
                // Enter key-up the keyboard is just hidden, and false is returned.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    performSearch();

                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER)
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus returns null when no view has focus; the keyboard is hidden only
                // when a focused view exists.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);// To hide softinput method
                    performSearch();
                }
                performSearch();
                // The button stays disabled until the user touches or clicks the field again.
                searchButton.setEnabled(false);
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                fragmentManager = getFragmentManager();
                // A list position maps straight to a cursor row, because the adapter is built on
                // this same grouped cursor.
                searchCursor.moveToPosition(position);
                String currentItem = searchCursor.getString(searchCursor.getColumnIndex("ctitlename"));
                detailFragment = new HadithListFragment();

                fragmentTransaction = fragmentManager.beginTransaction();
                // add places the detail fragment over the search screen in container_body under
                // the tag "Search" without removing this fragment.
                fragmentTransaction.add(R.id.container_body, detailFragment, "Search");
                fragmentTransaction.commit();

                Bundle args = new Bundle();
                args.putString("MyData", currentItem);
                // commit only schedules the transaction, so these arguments are set before
                // HadithListFragment's onCreateView reads "MyData".
                detailFragment.setArguments(args);

            }
        });

        return rootView;
    }


}
