/*
 * Shows a screen with a back button over a nested coin-history list. onCreateView builds the view
 * and wires the back key and the back button. onViewCreated then fills history_container with a
 * CoinHistoryFragment.
 */
package app.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aty.appvip.R;

import app.listeners.ClickDispatcher;

/** The user's history, opened from the profile: a toolbar with its back button over the coin history. */
public class RewardFragment extends Fragment {
    public static final int ZERO = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; container still supplies the
        // layout parameters.
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        // The view must hold focus for its OnKeyListener to receive the hardware back key; without
        // these two calls the key goes elsewhere.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this, 0));
        view.findViewById(R.id.back).setOnClickListener(new ClickDispatcher(this, 10));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Because this is replace, recreating the view swaps in a fresh history fragment rather
        // than stacking a second one.
        getFragmentManager().beginTransaction().replace(R.id.history_container, new CoinHistoryFragment()).commit();
    }
}
