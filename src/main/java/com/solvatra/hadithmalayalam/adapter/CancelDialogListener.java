/*
 * Handles the No button of the remove-bookmark dialog: it cancels the dialog and closes the helper
 * and database held on the listener's adapter.
 */
package com.solvatra.hadithmalayalam.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final FavouriteClickListener listener;

    CancelDialogListener(FavouriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        listener.adapter.dbHelper.close();
        listener.adapter.database.close();
    }
}
