// Stand-in for the support library's RecyclerView, nested classes under their packed names: a
// ListView that shows the items of its adapter (g), binds holders (c0) with their position, draws
// its item decorations (m) under the rows with their bottom offsets reserved between them, and gives
// every touch event to its item touch listeners (r) before its rows.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView {
    private final List<m> decorations = new ArrayList<>();
    private final List<r> touchListeners = new ArrayList<>();
    private r interceptingListener;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setDividerHeight(0);
    }

    public void setAdapter(final g adapter) {
        adapter.observer = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return adapter.a(position);
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.b(position);
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                c0 holder = convertView == null
                        ? adapter.b(parent, adapter.b(position)) : (c0) convertView.getTag();
                holder.itemView.setTag(holder);
                holder.position = position;
                adapter.b(holder, position);
                return holder.itemView;
            }
        };
        setAdapter(adapter.observer);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    /** Adds an item decoration. */
    public void a(m decoration) {
        decorations.add(decoration);
        Rect offsets = new Rect();
        decoration.a(offsets, 0, this);
        setDividerHeight(getDividerHeight() + offsets.bottom);
    }

    /** Adds an item touch listener. */
    public void a(r listener) {
        touchListeners.add(listener);
    }

    /** The child under the point, or null. */
    public View a(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of a child. */
    public int e(View child) {
        return getPositionForView(child);
    }

    /** The layout position of a child. */
    public int f(View child) {
        return getPositionForView(child);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (m decoration : decorations) {
            decoration.a(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        r listener = interceptingListener;
        if (listener != null) {
            listener.b(this, e);
        } else {
            for (r each : touchListeners) {
                if (each.a(this, e)) {
                    listener = interceptingListener = each;
                    break;
                }
            }
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            interceptingListener = null;
        }
        return listener != null || super.dispatchTouchEvent(e);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new o(o.MATCH_PARENT, o.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new o(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new o(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof o;
    }

    public abstract static class LayoutManager {
    }

    /** The adapter. */
    public abstract static class g<VH extends c0> {
        BaseAdapter observer;

        /** Item count. */
        public abstract int a();

        /** Item id. */
        public long a(int position) {
            return -1;
        }

        /** Item view type. */
        public int b(int position) {
            return 0;
        }

        /** Binds a holder. */
        public abstract void b(VH holder, int position);

        /** Creates a holder. */
        public abstract VH b(ViewGroup parent, int viewType);

        /** Data changed: rebinds the rows. */
        public final void c() {
            if (observer != null) {
                observer.notifyDataSetChanged();
            }
        }
    }

    /** The view holder. */
    public abstract static class c0 {
        public final View itemView;
        int position = -1;

        public c0(View itemView) {
            this.itemView = itemView;
        }

        /** Its position. */
        public final int e() {
            return position;
        }
    }

    /** The item decoration. */
    public abstract static class m {
        /** Draws under the rows. */
        public void a(Canvas canvas, RecyclerView parent) {
        }

        /** The offsets of an item. */
        public void a(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** The children's layout parameters. */
    public static class o extends AbsListView.LayoutParams {
        public int rightMargin;
        public int bottomMargin;

        public o(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public o(int width, int height) {
            super(width, height);
        }
    }

    /** The item touch listener. */
    public interface r {
        /** Intercept: true to take the following events. */
        boolean a(RecyclerView rv, MotionEvent e);

        /** Touch, once intercepting. */
        void b(RecyclerView rv, MotionEvent e);

        /** Disallow intercept. */
        void a(boolean disallowIntercept);
    }
}
