// Stand-in for the support library's ActionBarDrawerToggle under its packed name: gives the
// toolbar a navigation button that opens and closes the drawer. a(View) is called when the drawer
// has opened, b(View) when it has closed, a(View, float) as it slides, and b() syncs the button.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

public class b implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription,
             int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.this.drawerLayout.e(Gravity.START)) {
                    b.this.drawerLayout.a(Gravity.START);
                } else {
                    b.this.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    @Override
    public void a(View drawerView) {
        b();
    }

    @Override
    public void a(View drawerView, float slideOffset) {
    }

    @Override
    public void b(View drawerView) {
        b();
    }

    public void b() {
        toolbar.setNavigationContentDescription(activity.getString(
                drawerLayout.e(Gravity.START) ? closeDescription : openDescription));
    }
}
