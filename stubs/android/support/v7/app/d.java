// Stand-in for the support library's AlertDialog under its packed name; a_2 is its Builder, with
// the packed method names mapped onto the framework builder's.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class d {

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        public void c(int titleId) {
            setTitle(titleId);
        }

        public void b(CharSequence title) {
            setTitle(title);
        }

        public void a(int iconId) {
            setIcon(iconId);
        }

        public void b(int messageId) {
            setMessage(messageId);
        }

        public void a(CharSequence message) {
            setMessage(message);
        }

        public void a(boolean cancelable) {
            setCancelable(cancelable);
        }

        public void b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
        }

        public void a(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
        }

        public void c() {
            show();
        }
    }
}
