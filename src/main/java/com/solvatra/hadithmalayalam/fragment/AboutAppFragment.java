/*
 * Builds the about-app screen: it inflates a fixed layout, fills the body from a string resource
 * and the version label from the installed package's version name, then sizes, colours and styles
 * each text view. Text size comes from the "FontSettings" shared preferences through loadFontSize,
 * while colour and style come from the settings rows that loadSettings reads through
 * HadithDatabaseHelper. onCreateView calls loadFontSize first and loadSettings before any colour
 * or style is applied, because those calls read the fields the two loaders fill.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

public class AboutAppFragment extends Fragment{
    /**
     * Bound once in onCreateView; each view is sized and coloured from the shared fontSize and
     * fontColor fields.
     */
    TextView titleView,bodyView
            ,developerView,versionView,contactView
            ,websiteView,emailView,section1View,section2View
            ,section3View,section4View,section5View,section6View
            ,section7View,section8View,section9View,section10View
            ;
    Resources resources;
    /**
     * Paths are relative to the APK's assets folder, which Typeface.createFromAsset resolves, so
     * the files must sit there under fonts/.
     */
    String chilankaFontPath = "fonts/Chilanka-Regular.ttf";
    String frutigerFontPath = "fonts/FrutigerLTArabic.ttf";
    HadithDatabaseHelper dbHelper;
    Cursor settingsCursor;
    Typeface bodyTypeface,arabicTypeface;
    /**
     * Assigned only by loadFontSize; every view below uses it plus 2.
     */
    int fontSize;
    /**
     * Colour string from the last settings row; Color.parseColor accepts forms such as "#RRGGBB"
     * or a colour name and throws IllegalArgumentException on anything else.
     */
    String fontColor;
    /**
     * Typeface style constant from the settings row, passed straight to setTypeface, so it is
     * expected to be NORMAL, BOLD, ITALIC or BOLD_ITALIC (0 to 3).
     */
    int fontStyle;
    SQLiteDatabase database;
    String aboutText;
    /**
     * Reads the drawer font size from the private "FontSettings" preferences; if the key was never
     * written the default 0 is used, so text ends up at 2sp.
     */
    private void loadFontSize() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FontSettings", Context.MODE_PRIVATE);
        fontSize = sharedPreferences.getInt("fontDrawerSize", 0);
        System.out.println("FontSizeFromShared: " + fontSize);
    }
    /**
     * Opens the database through the helper, walks the settings rows and keeps the colour and
     * style of the last row, then closes the cursor, the helper and the database.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        settingsCursor = dbHelper.getSettingsCursor();
        if (settingsCursor != null) {
            // moveToFirst returns false on an empty cursor, so the loop body runs only when a row
            // exists and each later row overwrites the fields.
            if (settingsCursor.moveToFirst()) {
                do {
                    int fontSize = settingsCursor.getInt(settingsCursor.getColumnIndex("fontsize"));
                    fontColor = settingsCursor.getString(settingsCursor.getColumnIndex("fontcolor"));
                    fontStyle = settingsCursor.getInt(settingsCursor.getColumnIndex("fontstyle"));
                    String fontName = settingsCursor.getString(settingsCursor.getColumnIndex("fontname"));
                } while (settingsCursor.moveToNext());
            }
            // Closed inside the null check, so a null cursor is never touched.
            settingsCursor.close();
        }
        dbHelper.close();
        database.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_app, container, false);
        resources = getActivity().getResources();
        loadFontSize();
        // Body text comes from a string resource, not from the database.
        aboutText =resources.getString(R.string.aboutappNew);
        
        // The Frutiger Arabic face is used only for the title; every other view uses the Chilanka
        // face.
        arabicTypeface = Typeface.createFromAsset(getActivity().getAssets(), frutigerFontPath);
        bodyTypeface = Typeface.createFromAsset(getActivity().getAssets(), chilankaFontPath);
        titleView = rootView.findViewById(R.id.textView);
        bodyView = rootView.findViewById(R.id.textView1);
        developerView = rootView.findViewById(R.id.textView4);
        versionView = rootView.findViewById(R.id.textView2);
        contactView = rootView.findViewById(R.id.textView3);
        websiteView = rootView.findViewById(R.id.textView9);
        emailView = rootView.findViewById(R.id.textView10);
        section1View = rootView.findViewById(R.id.textView6);
        section2View = rootView.findViewById(R.id.textView11);
        section3View = rootView.findViewById(R.id.textView12);
        section4View = rootView.findViewById(R.id.textView13);
        section5View = rootView.findViewById(R.id.textView14);
        section6View = rootView.findViewById(R.id.textView15);
        section7View = rootView.findViewById(R.id.textView16);
        section8View = rootView.findViewById(R.id.textView17);
        section9View = rootView.findViewById(R.id.textView18);
        section10View = rootView.findViewById(R.id.textView19);
        // Has to run before the styling below, since fontColor and fontStyle are unset until it
        // returns.
        loadSettings();
        bodyView.setText(aboutText);
        titleView.setTextColor(Color.parseColor(fontColor));
        bodyView.setTextColor(Color.parseColor(fontColor));
        developerView.setTextColor(Color.parseColor(fontColor));
        versionView.setTextColor(Color.parseColor(fontColor));
        contactView.setTextColor(Color.parseColor(fontColor));
        websiteView.setTextColor(Color.parseColor(fontColor));
        emailView.setTextColor(Color.parseColor(fontColor));
        // setTextSize takes scaled pixels: a stored drawer size of 14 gives 16sp.
        titleView.setTextSize(fontSize+2);
        bodyView.setTextSize(fontSize+2);
        developerView.setTextSize(fontSize+2);
        versionView.setTextSize(fontSize+2);
        contactView.setTextSize(fontSize+2);
        websiteView.setTextSize(fontSize+2);
        emailView.setTextSize(fontSize+2);
        titleView.setTypeface(arabicTypeface,Typeface.BOLD);
        // Body and email follow the stored style; title, version, contact and website stay bold
        // and developer stays normal whatever the setting.
        bodyView.setTypeface(bodyTypeface,fontStyle);
        developerView.setTypeface(bodyTypeface,Typeface.NORMAL);
        versionView.setTypeface(bodyTypeface,Typeface.BOLD);
        contactView.setTypeface(bodyTypeface,Typeface.BOLD);
        websiteView.setTypeface(bodyTypeface,Typeface.BOLD);
        emailView.setTypeface(bodyTypeface,fontStyle);
        section1View.setTextSize(fontSize+2);
        section2View.setTextSize(fontSize+2);
        section3View.setTextSize(fontSize+2);
        section4View.setTextSize(fontSize+2);
        section5View.setTextSize(fontSize+2);
        section6View.setTextSize(fontSize+2);
        section7View.setTextSize(fontSize+2);
        section8View.setTextSize(fontSize+2);
        section9View.setTextSize(fontSize+2);
        section10View.setTextSize(fontSize+2);
        section1View.setTextColor(Color.parseColor(fontColor));
        section2View.setTextColor(Color.parseColor(fontColor));
        section3View.setTextColor(Color.parseColor(fontColor));
        section4View.setTextColor(Color.parseColor(fontColor));
        section5View.setTextColor(Color.parseColor(fontColor));
        section6View.setTextColor(Color.parseColor(fontColor));
        section7View.setTextColor(Color.parseColor(fontColor));
        section8View.setTextColor(Color.parseColor(fontColor));
        section9View.setTextColor(Color.parseColor(fontColor));
        section10View.setTextColor(Color.parseColor(fontColor));
        // Sections alternate: odd-numbered ones are forced bold and even-numbered ones take the
        // stored fontStyle, so a stored 2 makes sections 2, 4, 6, 8 and 10 italic.
        section1View.setTypeface(bodyTypeface,Typeface.BOLD);
        section2View.setTypeface(bodyTypeface,fontStyle);
        section3View.setTypeface(bodyTypeface,Typeface.BOLD);
        section4View.setTypeface(bodyTypeface,fontStyle);
        section5View.setTypeface(bodyTypeface,Typeface.BOLD);
        section6View.setTypeface(bodyTypeface,fontStyle);
        section7View.setTypeface(bodyTypeface,Typeface.BOLD);
        section8View.setTypeface(bodyTypeface,fontStyle);
        section9View.setTypeface(bodyTypeface,Typeface.BOLD);
        section10View.setTypeface(bodyTypeface,fontStyle);
        PackageInfo pInfo = null;
        try {
            // Looks up this app's own package; flag 0 asks for no extra package data.
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        // Label reads "Version: " followed by the versionName from the package info.
        versionView.setText("Version: " + versionName);
        return rootView;
    }
}
