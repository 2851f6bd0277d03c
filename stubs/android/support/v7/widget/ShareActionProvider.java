// Stand-in for the support library's ShareActionProvider. The framework's own registers a package
// monitor, which Robolectric's package manager does not serve, so this one only keeps the share
// intent that it is given; nothing in the app puts it in a menu.
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;

public class ShareActionProvider {
    Intent shareIntent;

    public ShareActionProvider(Context context) {
    }

    public void setShareIntent(Intent shareIntent) {
        this.shareIntent = shareIntent;
    }
}
