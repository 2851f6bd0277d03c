// Stand-in for the support library's ViewCompat under its packed name.
package android.support.v4.view;

import android.view.View;

public class t {
    public static float o(View view) {
        return view.getTranslationX();
    }

    public static float p(View view) {
        return view.getTranslationY();
    }
}
