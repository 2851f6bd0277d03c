// Stand-in for the support library's AppCompatActivity: the toolbar it is given is its action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar actionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        toolbar.setTitle(getTitle());
        actionBar = new ActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Null until setSupportActionBar here, whatever the theme, unlike the library.
        return actionBar;
    }
}
