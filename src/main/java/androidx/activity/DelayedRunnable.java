package androidx.activity;

import android.widget.Toast;

import app.offers.CoinUpdateCallback;
import app.offers.HomeFragment;
import app.testsuite.AdController;
import com.fyber.fairbid.internal.Logger;

/**
 * The app's delayed runnables that R8 merged into one class in this package (not androidx API); kind
 * picks the body. 16: the coin refresh of the home content may be used again; 17: the daily bonus's ad, 5 s
 * after it was asked for again, is shown if it came, else the user is told there is none; 24: a test-suite
 * show's ad was closed (logged for its placement); 21: the test suite's network rows are redrawn (on the main
 * thread) once a network's adapter start ends.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                ((CoinUpdateCallback) target).host.binding.refreshIcon.setEnabled(true);
                break;
            case 21:
                app.mediation.TestSuiteNetworksFragment.NetworkListAdapter adapter = (app.mediation.TestSuiteNetworksFragment.NetworkListAdapter) target;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
                break;
            case 17: {
                HomeFragment home = (HomeFragment) target;
                home.loadingDialog.dismiss();
                if (home.dailyBonus.adReady) {
                    home.dailyBonus.showAd();
                } else {
                    Toast.makeText(home.getActivity(), "Try Again No ads Available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 24:
                Logger.debug("Test suite - placement " + ((AdController) target).getRequest().getPlacementId() + " closed");
                break;
            default:
                break;
        }
    }
}
