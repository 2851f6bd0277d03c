/*
 * Shows the hadiths of one chapter. The caller passes a "MyData" string argument holding the
 * chapter title followed by its number, and onCreateView splits it into a heading and a number.
 * The number goes to HadithDatabaseHelper.getHadithsByChapter and to HadithListAdapter, which fill
 * a vertical RecyclerView. The title's typeface and style come from loadSettings and its size from
 * loadFontSize, and both are called before the title is styled.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import com.solvatra.hadithmalayalam.adapter.HadithListAdapter;
import com.solvatra.hadithmalayalam.model.Hadith;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ChapterFragment extends Fragment {
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    HadithListAdapter adapter;
    List<Hadith> items = new ArrayList<Hadith>();
    private HadithDatabaseHelper dbHelper;
    TextView titleView;
    Resources resources;
    String bgColor, fontColor,fontFolder = "fonts/",fontName;
    /**
     * The raw argument string and the two parts split from it.
     */
    String argumentData,chapterTitle,chapterNumber;
    int fontSize, fontStyle;
    Cursor settingsCursor;
    SQLiteDatabase database;
    Typeface typeface;
    private void loadFontSize() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FontSettings", Context.MODE_PRIVATE);
        fontSize = sharedPreferences.getInt("fontDrawerSize", 0);
        System.out.println("FontSizeFromShared: " + fontSize);
    }
    public ChapterFragment() {
    }

    /**
     * Keeps colour, style, background colour and font name from the last row; the fontsize column
     * goes into a local, so text size comes only from loadFontSize.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        settingsCursor = dbHelper.getSettingsCursor();
        if (settingsCursor != null) {

            if (settingsCursor.moveToFirst()) {
                do {
                    int fontSize = settingsCursor.getInt(settingsCursor.getColumnIndex("fontsize"));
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

        View rootView = inflater.inflate(R.layout.fragment_common11, container, false);
        titleView = rootView.findViewById(R.id.titleText);
        recyclerView = rootView.findViewById(R.id.recycler_view);

        dbHelper = new HadithDatabaseHelper(getActivity());


        resources = getActivity().getResources();


        loadSettings();
        // Font size is read from preferences after the database settings and defaults to 0, which
        // would make the title 3sp.
        loadFontSize();
        Drawable green=resources.getDrawable(R.drawable.linegreen);
        Drawable blue=resources.getDrawable(R.drawable.lineblue);
        Drawable black=resources.getDrawable(R.drawable.lineblack);
        Drawable gray=resources.getDrawable(R.drawable.linegray);
        Drawable maroon=resources.getDrawable(R.drawable.linemaroon);
        Drawable olive=resources.getDrawable(R.drawable.lineolive);
        Drawable teal=resources.getDrawable(R.drawable.lineteal);
        Drawable red=resources.getDrawable(R.drawable.linered);
        Drawable purple=resources.getDrawable(R.drawable.linepurple);
        Drawable orange =resources.getDrawable(R.drawable.lineorange);

        // The asset path depends on fontName, so loadSettings must already have run.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontFolder+fontName);
        // getArguments must carry a "MyData" string, so the fragment has to be created with that
        // bundle.
        argumentData=this.getArguments().getString("MyData");
        System.out.println("DATA: "+argumentData);
        // Text before the first digit is the title, the digits are the chapter number
        chapterTitle=argumentData.replaceAll("\\d+.*", "");
        // All non-digit runs are dropped, so every digit in the string is joined: "Book 2 Faith 3"
        // gives "23", while the title becomes "Book ".
        chapterNumber=argumentData.replaceAll("\\D+","");

        titleView.setText(chapterTitle);
        titleView.setTypeface(typeface, fontStyle);
        // One step above the +2 used for the other screens: a stored size of 14 gives 17sp.
        titleView.setTextSize(fontSize +3);
        // The chapter number is passed as a string and keeps any leading zeros.
        items=dbHelper.getHadithsByChapter(chapterNumber);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the chapter number as well as the list.
        adapter = new HadithListAdapter(getActivity(), items,chapterNumber);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
