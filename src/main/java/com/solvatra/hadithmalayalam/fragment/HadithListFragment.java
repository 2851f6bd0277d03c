/*
 * Lists the hadiths under one chapter title that the caller passes in. onCreateView reads the
 * "MyData" argument and sets it as the action bar title. It strips the number from it to make the
 * header text, then loads the settings row to choose the header's font size, colour and one of ten
 * line drawables keyed by the layout colour. It then queries the hadiths for that title and copies
 * their contents and titles into in-memory lists. The same cursor is bound to a
 * BookmarkCursorAdapter, so the list view draws its rows straight from the database cursor.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.MainActivity;
import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.adapter.BookmarkCursorAdapter;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class HadithListFragment extends Fragment {

    private BookmarkCursorAdapter adapter;
    /**
     * The full argument string; title and number are derived from it in onCreateView.
     */
    String dataKey;
    String title;

    ListView listView;
    TextView headText;

    SQLiteDatabase database;
    private HadithDatabaseHelper dbHelper;

    List<String> contents = new ArrayList<>();     //List variable to Store all Extracted Contents
    /**
     * Kept in step with contents, so the same index gives a hadith's title and its text.
     */
    List<String> titles = new ArrayList<>();



    int fontSize;
    String fontColor;
    /**
     * A hex colour string from the settings row; onCreateView matches it against ten fixed values
     * to pick the header drawable.
     */
    String layoutColor;


    Cursor cursor;
    Resources resources;

    /**
     * One line drawable per supported layout colour, all loaded in onCreateView before the switch
     * picks one.
     */
    Drawable greenLine;
    Drawable blueLine;
    Drawable blackLine;
    Drawable grayLine;
    Drawable redLine;
    Drawable oliveLine;
    Drawable purpleLine;
    Drawable maroonLine;
    Drawable tealLine;
    Drawable orangeLine;


    String fontPath = "fonts/Chilanka-Regular.ttf";
    Typeface typeface;

    /**
     * Copies fontsize, fontcolor and layoutcolor from the settings cursor into fields; with
     * several rows the last row wins.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        cursor = dbHelper.getSettingsCursor();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
                fontColor = cursor.getString(cursor.getColumnIndex("fontcolor"));
                int style = cursor.getInt(cursor.getColumnIndex("fontstyle"));
                layoutColor = cursor.getString(cursor.getColumnIndex("layoutcolor"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.listview_header, container, false);

        headText = rootView.findViewById(R.id.headText);

        listView = rootView.findViewById(R.id.listView);

        resources = getActivity().getResources();

        Bundle bundle = this.getArguments();
        // Requires arguments holding a "MyData" string; without arguments getArguments returns
        // null and this line throws.
        dataKey = bundle.getString("MyData");
        // Keeps the text before the first digit. For "Faith 12" the title becomes "Faith " and
        // number becomes "12".
        title = dataKey.replaceAll("\\d+.*", "");
        String number = dataKey.replaceAll("\\D+", "");


        greenLine = resources.getDrawable(R.drawable.linegreen);
        blueLine = resources.getDrawable(R.drawable.lineblue);
        blackLine = resources.getDrawable(R.drawable.lineblack);
        grayLine = resources.getDrawable(R.drawable.linegray);
        maroonLine = resources.getDrawable(R.drawable.linemaroon);
        oliveLine = resources.getDrawable(R.drawable.lineolive);
        tealLine = resources.getDrawable(R.drawable.lineteal);
        redLine = resources.getDrawable(R.drawable.linered);
        purpleLine = resources.getDrawable(R.drawable.linepurple);
        orangeLine = resources.getDrawable(R.drawable.lineorange);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontPath);

        // The cast requires this fragment to be hosted by MainActivity.
        ActionBar actionbar = ((MainActivity) getActivity()).getSupportActionBar();
        actionbar.setTitle(dataKey);     // Title bar textview
        // Must run before the switch and the header styling, which read layoutColor, fontColor and
        // fontSize. A Java switch on a null String throws, so a settings row must exist.
        loadSettings();


        // Matching is exact and case-sensitive, so "#78ab46" in lowercase or any unlisted colour
        // leaves the header's default background.
        switch (layoutColor) {
            case "#78AB46":
                headText.setBackgroundDrawable(greenLine);
                break;
            case "#303F9F":
                headText.setBackgroundDrawable(blueLine);
                break;
            case "#000000":
                headText.setBackgroundDrawable(blackLine);
                break;
            case "#808080":
                headText.setBackgroundDrawable(grayLine);
                break;
            case "#800000":
                headText.setBackgroundDrawable(maroonLine);
                break;
            case "#808000":
                headText.setBackgroundDrawable(oliveLine);
                break;
            case "#008080":
                headText.setBackgroundDrawable(tealLine);
                break;
            case "#FF0000":
                headText.setBackgroundDrawable(redLine);
                break;
            case "#800080":
                headText.setBackgroundDrawable(purpleLine);
                break;
            case "#FFA500":
                headText.setBackgroundDrawable(orangeLine);
                break;

        }


        headText.setText(title);
        headText.setTextColor(Color.parseColor(fontColor));
        headText.setTextSize(fontSize);
        // The header is always bold, whatever fontstyle the settings hold.
        headText.setTypeface(typeface, Typeface.BOLD);

        //Opening Database in readable format...
        dbHelper = new HadithDatabaseHelper(getActivity());
        // A new helper is made because the one from loadSettings has already been closed.
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        Cursor contentCursor = dbHelper.getHadithsByTitle(dataKey);      //  Cursor to retrieve the hadiths of this title

        listView = rootView.findViewById(R.id.listView);
        // A fresh cursor sits before its first row, so moveToNext visits each row once and leaves
        // the cursor past the end.
        while (contentCursor.moveToNext()) {
            String content = contentCursor.getString(contentCursor.getColumnIndex("contents"));   //item of Hadiths..
            String title = contentCursor.getString(contentCursor.getColumnIndex("ctitlename"));   //item of Hadiths..
            titles.add(title);
            contents.add(content);  //holds all the contents Temprorily..

        }
        if (contentCursor != null) // If a cursor was returned..
        {
            // Rewinds the cursor that the loop above exhausted before it is handed to the adapter.
            contentCursor.moveToFirst();
            // The adapter reads from this cursor while the list is shown, so this branch leaves
            // the cursor and database open.
            adapter = new BookmarkCursorAdapter(getActivity(), contentCursor, 0);
            listView.setAdapter(adapter);
        } else {
            contentCursor.close();
            dbHelper.close();
            database.close();
        }

        return rootView;
    }


}
