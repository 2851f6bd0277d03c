/*
 * Puts a string on the system clipboard, choosing the clipboard API by platform level, and shows a
 * toast instead when the string is empty. Unlike ToastClipboardCopier, it gives no feedback when
 * the copy succeeds.
 */
package com.solvatra.hadithmalayalam.helper;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ClipboardCopier {

    Context context;

    public ClipboardCopier(Context context)
    {
        this.context = context;
    }

    public void copyText(String textToCopy )
    {
        // An empty string shows "Empty Selection" and leaves the clipboard untouched; a null
        // string throws here, because length() is called on it.
        if (textToCopy.length() == 0) {
            Toast.makeText(context.getApplicationContext(), "Empty Selection", Toast.LENGTH_LONG).show();
        }
        else {
            // Below API 11 only the android.text ClipboardManager exists, so setText is used
            // there; later levels get a ClipData labelled "Clip".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(textToCopy);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", textToCopy);
                clipboard.setPrimaryClip(clip);
            }
        }
    }

}
