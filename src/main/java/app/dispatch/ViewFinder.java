package app.dispatch;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among a layout's descendants, as generated view bindings do; the screens call it under three names. */
public final class ViewFinder {
    /** The descendant of root with this id (root itself is not matched), or null. */
    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }
}
