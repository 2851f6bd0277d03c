/*
 * Builds the about screen with a title, subtitle, developer line and a rate entry. Their size
 * comes from the "FontSettings" drawer preference, and their colour and style from the database
 * settings rows. onCreateView loads the preference size, binds the views and fonts, calls
 * loadSettings, then applies size, typeface and colour, so loadSettings has to finish before
 * fontColor and fontStyle are read. Tapping the rate view opens the store listing for
 * appPackageName.
 */
package com.solvatra.hadithmalayalam.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

public class AboutFragment extends Fragment {
    TextView titleView,subtitleView,developerView,rateView;
    String thinFontPath = "fonts/Roboto-Thin.ttf";
    String boldFontPath = "fonts/Roboto-Bold.ttf";
    /**
     * Package id used in both store links; it does not depend on the running app's own package
     * name.
     */
    String appPackageName = "com.example.riyadussalihin";
    String chilankaFontPath = "fonts/Chilanka-Regular.ttf";

    String frutigerFontPath = "fonts/FrutigerLTArabic.ttf";
    /**
     * boldTypeface holds the Frutiger Arabic face and thinTypeface the Chilanka face, not the
     * Roboto files.
     */
    Typeface boldTypeface,thinTypeface;
    HadithDatabaseHelper dbHelper;
    Cursor settingsCursor;
    int fontSize;
    String fontColor;
    int fontStyle;
    SQLiteDatabase database;
    /**
     * Defaults to 0 when the key is absent, which gives 2sp text after the +2 below.
     */
    private void loadFontSize() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FontSettings", Context.MODE_PRIVATE);
        fontSize = sharedPreferences.getInt("fontDrawerSize", 0);
        System.out.println("FontSizeFromShared: " + fontSize);
    }

    /**
     * Keeps colour and style from the last settings row; the fontsize column goes into a local, so
     * the field stays as loadFontSize set it.
     */
    public void loadSettings() {
        dbHelper = new HadithDatabaseHelper(getActivity());
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        settingsCursor = dbHelper.getSettingsCursor();
        if (settingsCursor != null) {
            // With no rows the do-while body never runs and the fields keep their defaults.
            if (settingsCursor.moveToFirst()) {
                do {
                    int fontSize = settingsCursor.getInt(settingsCursor.getColumnIndex("fontsize"));
                    fontColor = settingsCursor.getString(settingsCursor.getColumnIndex("fontcolor"));
                    fontStyle = settingsCursor.getInt(settingsCursor.getColumnIndex("fontstyle"));


                } while (settingsCursor.moveToNext());
            }
            settingsCursor.close();
        }
        dbHelper.close();
        database.close();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aboutnew, container, false);
        loadFontSize();
        titleView = rootView.findViewById(R.id.textView);
        subtitleView = rootView.findViewById(R.id.textView1);
        developerView = rootView.findViewById(R.id.textView3);
        rateView = rootView.findViewById(R.id.textView4);
        Typeface typefaceAll = Typeface.createFromAsset(getActivity().getAssets(), thinFontPath);
        Typeface boldAll = Typeface.createFromAsset(getActivity().getAssets(), boldFontPath);
        boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), frutigerFontPath);
        thinTypeface = Typeface.createFromAsset(getActivity().getAssets(), chilankaFontPath);
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        subtitleView.setTypeface(boldTypeface);
        developerView.setTypeface(thinTypeface);
        // Runs after the early typeface calls and before the colour calls, which need fontColor
        // from it.
        loadSettings();
        titleView.setTextSize(fontSize+2);
        subtitleView.setTextSize(fontSize+2);
        developerView.setTextSize(fontSize+2);
        rateView.setTextSize(fontSize+2);
        // These two-argument setTypeface calls replace the earlier single-argument ones on the
        // subtitle and developer, so these are the faces shown.
        titleView.setTypeface(boldTypeface,Typeface.BOLD);
        // Only the subtitle follows the stored style; a stored 2 renders it in italic Chilanka.
        subtitleView.setTypeface(thinTypeface,fontStyle);
        developerView.setTypeface(thinTypeface,Typeface.BOLD);
        rateView.setTypeface(thinTypeface,Typeface.BOLD);
        titleView.setTextColor(Color.parseColor(fontColor));
        subtitleView.setTextColor(Color.parseColor(fontColor));
        rateView.setTextColor(Color.parseColor(fontColor));
        developerView.setTextColor(Color.parseColor(fontColor));
        // The handler calls getActivity() at tap time, so it expects the fragment to still be
        // attached.
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                }
            }
        });
        return rootView;
    }
}
