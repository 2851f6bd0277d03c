// Stand-in for the support library's DrawerLayout: a FrameLayout whose child with
// layout_gravity start is the drawer, hidden until opened and then shown over the content.
// Opening and closing tell the listener after the call returns, as the real slide does.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    private static boolean isDrawer(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != -1 && (Gravity.getAbsoluteGravity(gravity, LAYOUT_DIRECTION_LTR)
                & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen(int gravity) {
        // Gravity is ignored: the only drawer is the start child, while the support library finds
        // the drawer by that gravity.
        return drawer().getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        openDrawer(drawer());
    }

    public void openDrawer(View drawerView) {
        slide(drawerView, true);
    }

    public void closeDrawer(int gravity) {
        closeDrawer(drawer());
    }

    public void closeDrawer(View drawerView) {
        slide(drawerView, false);
    }

    private void slide(final View drawerView, final boolean open) {
        drawerView.setVisibility(open ? VISIBLE : GONE);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // One call at the final offset, where the support library reports each offset as
                // the drawer moves.
                listener.onDrawerSlide(drawerView, open ? 1f : 0f);
                if (open) {
                    listener.onDrawerOpened(drawerView);
                } else {
                    listener.onDrawerClosed(drawerView);
                }
            }
        });
    }
}
