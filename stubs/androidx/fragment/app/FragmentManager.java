// Stand-in for androidx.fragment.app.FragmentManager (androidx is served only as AARs): runs committed transactions,
// puts each fragment's view into its container in the host's layout and moves fragments with the host's lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state;
    private int nextIndex;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Nothing is checked here, unlike AndroidX, whose commit throws IllegalStateException once the
     * host's state has been saved.
     */
    int enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
        return transaction.addToBackStack ? nextIndex++ : -1;
    }

    /**
     * No thread or re-entry check is made, unlike AndroidX, which throws IllegalStateException
     * when called off the host's main thread or while it is already executing transactions.
     */
    public boolean executePendingTransactions() {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            transaction.run();
            if (transaction.addToBackStack) {
                backStack.add(transaction);
            }
        }
        return any;
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).mContainerId == id) {
                return added.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).mTag)) {
                return added.get(i);
            }
        }
        return null;
    }

    /** Undoes the last transaction put on the back stack, on the main thread. */
    public void popBackStack() {
        handler.post(this::popBackStackImmediate);
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).reverse();
        return true;
    }

    void add(Fragment f) {
        if (!added.contains(f)) {
            added.add(f);
        }
        f.mFragmentManager = this;
        moveTo(f, state);
    }

    void remove(Fragment f, boolean keep) {
        added.remove(f);
        moveTo(f, keep ? Fragment.CREATED : Fragment.INITIALIZING);
    }

    void setHidden(Fragment f, boolean hidden) {
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** The host's lifecycle: runs what is pending, then moves the fragments to the host's state. */
    void dispatch(int newState) {
        state = newState;
        executePendingTransactions();
        for (Fragment f : new ArrayList<>(newState == Fragment.INITIALIZING ? active : added)) {
            moveTo(f, newState);
        }
    }

    /**
     * Fragments get no onAttach, onStart or onStop calls here, and onCreate, onCreateView and
     * onViewCreated always get a null bundle, unlike AndroidX, which makes those calls and passes
     * saved state when the activity is recreated.
     */
    private void moveTo(Fragment f, int target) {
        if (f.mState < Fragment.CREATED && target >= Fragment.CREATED) {
            f.mHost = host;
            f.mFragmentManager = this;
            active.add(f);
            f.mState = Fragment.CREATED;
            f.onCreate(null);
        }
        if (f.mState < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
            ViewGroup container = f.mContainerId == 0 ? null : (ViewGroup) host.findViewById(f.mContainerId);
            if (f.mContainerId != 0 && container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
            f.mState = Fragment.VIEW_CREATED;
            f.mView = f.onCreateView(f.getLayoutInflater(), container, null);
            if (f.mView != null) {
                if (container != null) {
                    container.addView(f.mView);
                }
                f.mView.setVisibility(f.mHidden ? View.GONE : View.VISIBLE);
                f.onViewCreated(f.mView, null);
            }
        }
        if (f.mState < Fragment.RESUMED && target >= Fragment.RESUMED) {
            f.mState = Fragment.RESUMED;
            f.onResume();
        }
        if (f.mState > Fragment.VIEW_CREATED && target <= Fragment.VIEW_CREATED) {
            f.mState = Fragment.VIEW_CREATED;
            f.onPause();
        }
        if (f.mState > Fragment.CREATED && target <= Fragment.CREATED) {
            f.mState = Fragment.CREATED;
            f.onDestroyView();
            if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) f.mView.getParent()).removeView(f.mView);
            }
            f.mView = null;
        }
        if (f.mState > Fragment.INITIALIZING && target <= Fragment.INITIALIZING) {
            f.mState = Fragment.INITIALIZING;
            f.onDestroy();
            f.onDetach();
            active.remove(f);
            f.mHost = null;
            f.mFragmentManager = null;
        }
    }
}
