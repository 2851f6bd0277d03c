// Stand-in for the support library's FragmentTransaction: add and replace, run at commit time by
// FragmentManager.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();

    private static class Op {
        final int containerViewId;
        final Fragment fragment;
        final boolean replace;

        Op(int containerViewId, Fragment fragment, boolean replace) {
            this.containerViewId = containerViewId;
            this.fragment = fragment;
            this.replace = replace;
        }
    }

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        // The tag is ignored here, unlike the support library, which records it for
        // findFragmentByTag.
        ops.add(new Op(containerViewId, fragment, false));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Op(containerViewId, fragment, true));
        return this;
    }

    public int commit() {
        manager.enqueue(this);
        // This always returns 0 here; the support library returns a negative number when the
        // transaction was not added to the back stack.
        return 0;
    }

    void run() {
        FragmentActivity activity = manager.activity;
        for (Op op : ops) {
            ViewGroup container = activity.findViewById(op.containerViewId);
            Fragment fragment = op.fragment;
            if (op.replace) {
                for (Iterator<Fragment> it = manager.added.iterator(); it.hasNext(); ) {
                    Fragment old = it.next();
                    if (old.view != null && old.view.getParent() == container) {
                        container.removeView(old.view);
                        it.remove();
                    }
                }
            }
            fragment.activity = activity;
            manager.added.add(fragment);
            fragment.onCreate(null);
            fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
            if (fragment.view != null) {
                container.addView(fragment.view);
            }
            fragment.onActivityCreated(null);
        }
    }
}
