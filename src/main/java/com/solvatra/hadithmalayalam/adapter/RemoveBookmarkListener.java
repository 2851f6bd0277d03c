/*
 * Handles the Yes button of the remove-bookmark dialog. It opens a writable database through a new
 * helper on the adapter and sets fav to 0 for the listener's row key. It then sets the star image,
 * requeries the adapter's cursor and refreshes the list. Finally it closes the helper and database
 * and shows a toast.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.solvatra.hadithmalayalam.R;
import com.solvatra.hadithmalayalam.helper.HadithDatabaseHelper;

class RemoveBookmarkListener implements android.content.DialogInterface.OnClickListener {
    final FavouriteClickListener listener;

    RemoveBookmarkListener(FavouriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.dbHelper = new HadithDatabaseHelper(listener.context);
        listener.adapter.database = listener.adapter.dbHelper
                .getWritableDatabase();
        listener.adapter.dbHelper.openDatabase();
        listener.adapter.dbHelper.setFavoriteByKey(
                0, listener.id);
        listener.favButton
                .setImageResource(R.mipmap.book_star_24);
        // The requery runs before the notify calls, so the rebind reads the cleared fav.
        listener.cursor.requery();
        listener.adapter.notifyDataSetInvalidated();
        listener.adapter.notifyDataSetChanged();
        listener.adapter.dbHelper.close();
        listener.adapter.database.close();
        Toast toast = Toast.makeText(listener.context,
                        "Removed from Bookmark ",
                Toast.LENGTH_SHORT);
        toast.show();

    }
}
