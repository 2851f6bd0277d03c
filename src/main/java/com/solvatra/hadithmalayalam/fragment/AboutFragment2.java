/*
 * Shows the about screen: it inflates a layout with five text views and styles them from the
 * settings row read out of the hadith database. A tap on the content text sends an email compose
 * request. onCreateView must call loadSettings before any styling, because the font size, colour,
 * style and font file name it reads are used straight after. The content text's touch listener
 * calls sendEmail, and shows a toast if starting the intent throws.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.support.v4.app.Fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

public class AboutFragment2 extends Fragment {

    /**
     * Bound in onCreateView to the views of fragment_home, then styled there from the loaded
     * settings.
     */
    TextView briefText, bismiAText, bismiMlmText, prayerText, contentText;

    Cursor cursor;
    HadithDatabaseHelper dbHelper;
    SQLiteDatabase database;
    /**
     * Filled by loadSettings from the settings table; they hold their Java defaults until it runs.
     */
    int fontSize;
    String fontColor;
    String fontsDir = "fonts/";
    String chilankaFontPath = "fonts/Chilanka-Regular.ttf";
    Typeface typeface, arabicTypeface;
    String arabicFontPath = "fonts/FrutigerLTArabic.ttf";
    String saeedFontPath = "fonts/Saeed Regular.ttf";
    int fontStyle;
    String fontName;


    /**
     * Opens the database and copies fontsize, fontcolor, fontstyle and fontname from the settings
     * cursor into fields. The loop visits every row, so if more than one exists, the last row's
     * values win. The cursor, helper and database are closed before returning, so the fields are
     * the only result.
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
                fontStyle = cursor.getInt(cursor.getColumnIndex("fontstyle"));
                fontName = cursor.getString(cursor.getColumnIndex("fontname"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
        database.close();


    }


    /**
     * Builds an ACTION_SEND intent with a fixed recipient and a fixed Malayalam subject, and
     * starts it at once, so the returned intent has already been dispatched. startActivity throws
     * if no app can take a message/rfc822 intent, and the touch listener catches that.
     */
    public Intent sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02 \u0d39\u0d26\u0d40\u0d38\u0d4d : \u0d05\u0d2d\u0d3f\u0d2a\u0d4d\u0d30\u0d3e\u0d2f\u0d19\u0d4d\u0d19\u0d7e");
        intent.setType("message/rfc822");
        getActivity().startActivity(intent);
        return intent;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        Resources resources = getActivity().getResources();
        final ScrollView scrollView = rootView.findViewById(R.id.scrollView);

        briefText = rootView.findViewById(R.id.brief);
        bismiAText = rootView.findViewById(R.id.bismiA);
        bismiMlmText = rootView.findViewById(R.id.bismimlm);
        prayerText = rootView.findViewById(R.id.pray);
        contentText = rootView.findViewById(R.id.cont);


        Typeface.createFromAsset(getActivity().getAssets(), chilankaFontPath);
        // Only the Arabic typeface is kept here; the body typeface depends on fontName and is
        // built after loadSettings.
        arabicTypeface = Typeface.createFromAsset(getActivity().getAssets(), arabicFontPath);
        Typeface.createFromAsset(getActivity().getAssets(), saeedFontPath);


        loadSettings();
        // fontName is appended to the fonts folder, so a stored name of "X.ttf" loads the asset
        // "fonts/X.ttf".
        typeface = Typeface.createFromAsset(getActivity().getAssets(), fontsDir + fontName);
        // The Arabic line and the content line get one unit more than the rest: a stored size of
        // 18 gives them 19 sp and the others 18 sp.
        bismiAText.setTextSize(fontSize+1);
        bismiAText.setTypeface(arabicTypeface, Typeface.BOLD);

        bismiMlmText.setTextSize(fontSize);
        bismiMlmText.setTypeface(typeface, Typeface.BOLD);


        bismiAText.setTextColor(Color.parseColor(fontColor));
        bismiMlmText.setTextColor(Color.parseColor(fontColor));
        briefText.setTextSize(fontSize);
        // The stored fontstyle integer is passed as a Typeface style constant, so 0 is normal, 1
        // bold, 2 italic and 3 bold italic.
        briefText.setTypeface(typeface, fontStyle);
        briefText.setTextColor(Color.parseColor(fontColor));

        prayerText.setTextSize(fontSize);
        prayerText.setTypeface(typeface, fontStyle);
        prayerText.setTextColor(Color.parseColor(fontColor));

        contentText.setTextSize(fontSize+1);
        contentText.setTypeface(typeface, Typeface.BOLD);
        contentText.setTextColor(Color.parseColor(fontColor));

        contentText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                // Only the finger-up event sends the email, so one tap starts one intent instead
                // of one per move event.
                if (action == MotionEvent.ACTION_UP) {

                    try {
                        sendEmail();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity().getApplicationContext(),
                                "No Email Application found", Toast.LENGTH_SHORT).show();
                    }

                    // Return true to indicate that we've
                    // consumed this event
                    return true;
                }
                // Return false because
                // we haven't consumed this event
                return false;
            }
        });

        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Add this line in order for this fragment to handle menu events.
        setHasOptionsMenu(true);
    }


}
