// Stand-in for the support library's ShareActionProvider under its packed name.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;

public class h1 extends ShareActionProvider {
    public h1(Context context) {
        super(context);
    }

    public void a(Intent shareIntent) {
        setShareIntent(shareIntent);
    }
}
