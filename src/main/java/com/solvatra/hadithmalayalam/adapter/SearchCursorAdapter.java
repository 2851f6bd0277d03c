/*
 * Lists search hits from a cursor, showing each row's ctitlename in the search_single_row layout
 * in a Chilanka typeface loaded once in the constructor. Size, colour and style come from the
 * settings table, which loadFontSettings reads again on every bind. loadFontSettings builds its
 * helper from the context field, and only newView sets that field. A bindView therefore needs at
 * least one earlier newView call, which CursorAdapter makes when it first creates row views.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

public class SearchCursorAdapter extends CursorAdapter {

	HadithDatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    Context context;
    Typeface typeface;
    int fontSize, fontStyle;
    String fontPath = "fonts/Chilanka-Regular.ttf",fontColor;

	public SearchCursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
	}

    /**
     * Keeps the values of the last row if the settings table holds several; with no rows the
     * fields keep their earlier values.
     */
    public void loadFontSettings() {
        dbHelper = new HadithDatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
        dbHelper.openDatabase();
        cursor = dbHelper.getSettingsCursor();
        if (cursor != null && cursor.moveToFirst()) {
            do {

                fontSize = cursor.getInt(cursor.getColumnIndex("fontsize"));
                fontColor = cursor.getString(cursor.getColumnIndex("fontcolor"));
                fontStyle = cursor.getInt(cursor.getColumnIndex("fontstyle"));
                String layoutColor = cursor.getString(cursor.getColumnIndex("layoutcolor"));
            } while (cursor.moveToNext());
        }
        // close the cursor
        cursor.close();

        // close the db
        dbHelper.close();
        database.close();
    }

	@Override
	public void bindView(View v, Context context, Cursor cursor) {

		final TextView text = v.findViewById(R.id.hcont);
		 RelativeLayout chapLay = v.findViewById(R.id.imageLay);


        // Only the title column is shown, read by name.
        final String contename = cursor.getString(cursor
                .getColumnIndex("ctitlename"));

        loadFontSettings();

        text.setText(contename);

        // The one-argument setTextSize uses scaled pixels; fontColor must parse with
        // Color.parseColor, such as #000000, or it throws IllegalArgumentException.
        text.setTextSize(fontSize);
        text.setTextColor(Color.parseColor(fontColor));
        text.setTypeface(typeface,fontStyle);

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Stored for loadFontSettings, which runs from bindView and needs a context for its
        // helper.
        this.context = context;
		return LayoutInflater.from(context).inflate(R.layout.search_single_row,
				parent, false);

	}

}
