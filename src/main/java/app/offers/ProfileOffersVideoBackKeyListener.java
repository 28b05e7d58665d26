/*
 * Handles the back key for three fragment types, chosen by mode: 1 for offers, 0 for profile and
 * any other value for the video zone. In each case, back replaces whatever is in container with a
 * new ContentFragment and consumes the key. Other keys return false, so normal handling goes on.
 */
package app.offers;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aty.appvip.R;

public final class ProfileOffersVideoBackKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Fragment fragment;

    public ProfileOffersVideoBackKeyListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // The back key replaces the current screen with the content screen.
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.mode) {
            case 1:
                // The cast is tied to the mode, so pairing this mode with a fragment of another
                // type throws ClassCastException on the first key event.
                final OffersFragment offers = (OffersFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment content = new ContentFragment();
                    FragmentManager fm = offers.getFragmentManager();
                    // The replacement is not added to the back stack, so a later back press does
                    // not return to this screen.
                    fm.beginTransaction().replace(R.id.container, content).commit();

                    return true;
                }
                return false;

            case 0: {
                ProfileFragment profile = (ProfileFragment) fragment;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment content = new ContentFragment();
                    FragmentManager fm = profile.getFragmentManager();
                    fm.beginTransaction().replace(R.id.container, content).commit();

                    return true;
                }
                return false;
            }

            default: {

                // Every mode other than 0 and 1 lands here.
                VideoZoneFragment videoZone = (VideoZoneFragment) fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment content = new ContentFragment();
                    FragmentManager fm = videoZone.getFragmentManager();
                    fm.beginTransaction().replace(R.id.container, content).commit();

                    return true;
                }
                return false;

            }
        }
    }
}
