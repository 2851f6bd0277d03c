// Stand-in for the support library's ActionBar: shows its title on the activity's toolbar.
package android.support.v7.app;

import android.widget.Toolbar;

public class ActionBar {
    private final Toolbar toolbar;

    ActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }
}
