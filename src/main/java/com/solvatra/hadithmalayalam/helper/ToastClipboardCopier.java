/*
 * Copies a string to the system clipboard like ClipboardCopier, but also shows a short toast that
 * repeats the copied text after "Copied to Clipboard". Empty input shows "Empty Selection" and
 * copies nothing.
 */
package com.solvatra.hadithmalayalam.helper;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastClipboardCopier {

    Context context;

    public ToastClipboardCopier(Context context)
    {
        this.context = context;
    }

    public void copyText(String textToCopy )
    {
        if (textToCopy.length() == 0) {
            Toast.makeText(context.getApplicationContext(), "Empty Selection", Toast.LENGTH_LONG).show();
        }
        else {
            // API 11 and later use a ClipData labelled "Clip". In this branch the toast is shown
            // just before setPrimaryClip, while the older branch shows it after setText. Both
            // toasts use the application context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", textToCopy);
                Toast.makeText(context.getApplicationContext(), "Copied to Clipboard" + " \n" + textToCopy, Toast.LENGTH_SHORT).show();
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(textToCopy);
                Toast.makeText(context.getApplicationContext(), "Copied to Clipboard" + " \n" + textToCopy, Toast.LENGTH_SHORT).show();

            }
        }
    }

}
