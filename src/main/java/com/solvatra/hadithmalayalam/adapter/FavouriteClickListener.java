/*
 * Handles a tap on a bookmark row's star. With a stored fav of 0 it marks the row by key in the
 * database, requeries the adapter's cursor and refreshes the list. With a stored fav of 1 it asks
 * for confirmation and hands the answer to RemoveBookmarkListener or CancelDialogListener. Both of
 * those reach back through this object's fields.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

/**
 * Toggles the bookmark for one row id. The state it checks is the row's fav, copied from
 * adapter.favourite when bindView creates the listener for that row.
 */
class FavouriteClickListener implements View.OnClickListener {
    /**
     * Package-visible so the dialog listeners can reach the adapter, row id, star view and cursor.
     */
    final BookmarkCursorAdapter adapter;
    final Context context;
    final String id;
    final ImageView favButton;
    final Cursor cursor;
    /**
     * Fixed at construction and never updated by a click, so the row only sees a new value when a
     * rebind creates a new listener.
     */
    final int favourite;

    FavouriteClickListener(BookmarkCursorAdapter adapter, Context context, String id, ImageView favButton, Cursor cursor) {
        this.adapter = adapter;
        this.context = context;
        this.id = id;
        this.favButton = favButton;
        this.cursor = cursor;
        this.favourite = adapter.favourite;
    }

    @Override
    public void onClick(View v) {
        if (favourite == 0) {

            // Replaces the adapter's shared helper and database before writing; both are closed
            // after the refresh.
            adapter.dbHelper = new HadithDatabaseHelper(context);
            adapter.database = adapter.dbHelper.getWritableDatabase();
            adapter.dbHelper.openDatabase();
            adapter.dbHelper.setFavoriteByKey(1, id);
            favButton.setImageResource(R.drawable.fav_gold);


            // requery reruns the adapter's cursor query so the row shows the new fav, and the
            // notify calls make the list redraw its rows.
            cursor.requery();
            adapter.notifyDataSetInvalidated();
            adapter.notifyDataSetChanged();
            Toast toast = Toast.makeText(context,
                            "Added to Bookmark ",
                    Toast.LENGTH_SHORT);
            toast.show();
            Log.v("Hadith", "FAvValue" + adapter.favourite);
            adapter.database.close();
            adapter.dbHelper.close();
        }
        // Two separate checks, but only one can match; any fav other than 0 or 1 does nothing.
        if (favourite == 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);


            builder.setTitle(adapter.resources.getString(R.string.app_name));
            builder.setIcon(R.drawable.ic_launcher);
            builder.setMessage(adapter.resources.getString(R.string.empfav));
            // Not cancelable, so the dialog closes only through Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new RemoveBookmarkListener(this));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            builder.show();

        }
    }
}
