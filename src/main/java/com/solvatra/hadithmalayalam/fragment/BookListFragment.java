/*
 * Shows the Hadith entries returned by HadithDatabaseHelper.getFavorites in a vertical
 * RecyclerView through BookAdapter, under a title whose typeface and style come from the stored
 * settings. loadSettings fills the font fields from the settings rows and must run before the
 * typeface is built, because the asset path depends on fontName.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.adapter.BookAdapter;
import com.solvatra.hadithmalayalam.model.Hadith;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    BookAdapter adapter;

    List<Hadith> items = new ArrayList<Hadith>();
    private HadithDatabaseHelper dbHelper;
    TextView titleView;
    Resources resources;

    /**
     * fontFolder is the asset subfolder; fontName from the settings row is appended to it, so
     * "X.ttf" resolves to "fonts/X.ttf".
     */
    String bgColor, fontColor,fontFolder = "fonts/",fontName;
    int fontSize, fontStyle;
    Cursor settingsCursor;
    SQLiteDatabase database;
    Typeface typeface;
    /**
     * An empty public constructor lets the system recreate the fragment; no arguments are read
     * here.
     */
    public BookListFragment() {
    }
    /**
     * Stores size, colour, style, background colour and font name in fields; each row overwrites
     * them, so the last row wins.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        settingsCursor = dbHelper.getSettingsCursor();
        if (settingsCursor != null) {

            if (settingsCursor.moveToFirst()) {
                do {
                    fontSize = settingsCursor.getInt(settingsCursor.getColumnIndex("fontsize"));
                    fontColor = settingsCursor.getString(settingsCursor.getColumnIndex("fontcolor"));
                    fontStyle = settingsCursor.getInt(settingsCursor.getColumnIndex("fontstyle"));
                    bgColor = settingsCursor.getString(settingsCursor.getColumnIndex("layoutcolor"));
                    fontName = settingsCursor.getString(settingsCursor.getColumnIndex("fontname"));

                } while (settingsCursor.moveToNext());
            }
            settingsCursor.close();
        }
        dbHelper.close();
        database.close();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.book_fragment_common11, container, false);
        titleView = rootView.findViewById(R.id.titleText);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        dbHelper = new HadithDatabaseHelper(getActivity());


        resources = getActivity().getResources();

        loadSettings();
        // fontName must be the file name of an asset under fonts/, because createFromAsset fails
        // when the asset is missing.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontFolder+fontName);
        titleView.setTypeface(typeface, fontStyle);



        // Replaces the empty initial list, and the adapter below gets this list.
        items=dbHelper.getFavorites();
        // Declares that item changes do not resize the RecyclerView, which lets it skip full
        // relayouts.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAdapter(getActivity(), items);
        // DefaultItemAnimator animates item additions, removals and moves.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
