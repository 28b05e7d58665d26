// Stand-in for androidx.fragment.app.FragmentTransaction (androidx is served only as AARs; BackStackRecord and its
// R8 name a_2 are this class): operations run together on the main thread after commit, undone when popped.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5;
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();
    private final ArrayList<Object[]> done = new ArrayList<>();
    boolean addToBackStack;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    /** Removes the fragments in that container, then adds this one. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, 0, fragment, null);
    }

    /** Keeps the transaction so that the back key (popBackStack) undoes it; its removed fragments keep their state. */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /** Schedules the transaction on the main thread; returns its back stack id, or -1 when not on the back stack. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this);
    }

    private FragmentTransaction op(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        if (tag != null) {
            fragment.mTag = tag;
        }
        ops.add(new Object[]{cmd, fragment});
        return this;
    }

    void run() {
        for (Object[] op : ops) {
            Fragment f = (Fragment) op[1];
            int cmd = (Integer) op[0];
            if (cmd == REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old != f && old.mContainerId == f.mContainerId) {
                        manager.remove(old, addToBackStack);
                        done.add(new Object[]{REMOVE, old});
                    }
                }
                cmd = ADD;
            }
            if (cmd == ADD) {
                manager.add(f);
            } else if (cmd == REMOVE) {
                manager.remove(f, addToBackStack);
            } else {
                manager.setHidden(f, cmd == HIDE);
            }
            done.add(new Object[]{cmd, f});
        }
    }

    void reverse() {
        for (int i = done.size() - 1; i >= 0; i--) {
            Fragment f = (Fragment) done.get(i)[1];
            int cmd = (Integer) done.get(i)[0];
            if (cmd == ADD) {
                manager.remove(f, false);
            } else if (cmd == REMOVE) {
                manager.add(f);
            } else {
                manager.setHidden(f, cmd == SHOW);
            }
        }
    }
}
