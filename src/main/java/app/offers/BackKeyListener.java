/*
 * Turns a hardware Back press on one of three fragments into a swap back to ContentFragment. The
 * constructor stores the fragment and a kind code, and onKey casts the fragment according to that
 * code. Each branch replaces whatever sits in R.id.container with a new ContentFragment and
 * reports the key as consumed. Any other key code is left unhandled, so it can reach other
 * handlers.
 */
package app.offers;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aty.appvip.R;

public final class BackKeyListener implements View.OnKeyListener {
    /**
     * Chooses which cast onKey applies; if it does not match the fragment's real type, the first
     * key event throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Stays false unless the key is Back, so onKey returns false for every other key and the
        // event is not consumed.
        boolean flag = false;
        // kind 0 means RewardFragment and kind 1 means InviteFragment. Any other value means
        // LeaderboardFragment.
        switch (kind) {
            case 0: {
                RewardFragment rewardFragment = (RewardFragment) fragment;
                int defaultValue = RewardFragment.ZERO;
                // The result is discarded, so this call only acts as a null check: a null fragment
                // throws NullPointerException here, before any transaction starts.
                rewardFragment.getClass();
                RewardFragment rewardFragment1 = rewardFragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ContentFragment frag = new ContentFragment();
                    FragmentManager supportFragmentManager = rewardFragment1.getFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentManager fragmentManager = supportFragmentManager;
                    // replace removes the fragments currently in the container and adds the new
                    // one. commit only schedules the transaction, so it runs after onKey returns.
                    fragmentManager.beginTransaction().replace(R.id.container, frag).commit();
                    flag = true;
                }
                return flag;
            }
            case 1: {
                InviteFragment inviteFragment = (InviteFragment) fragment;
                int inviteFragment1 = InviteFragment.ZERO;
                inviteFragment.getClass();
                InviteFragment inviteFragment2 = inviteFragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ContentFragment frag = new ContentFragment();
                    FragmentManager supportFragmentManager = inviteFragment2.getFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentManager fragmentManager = supportFragmentManager;
                    fragmentManager.beginTransaction().replace(R.id.container, frag).commit();
                    flag = true;
                }
                return flag;
            }
            default: {
                LeaderboardFragment rewardsFragment = (LeaderboardFragment) fragment;
                int defaultValue = LeaderboardFragment.DEFAULT_VALUE;
                rewardsFragment.getClass();
                LeaderboardFragment rewardsFragment1 = rewardsFragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ContentFragment frag = new ContentFragment();
                    FragmentManager supportFragmentManager = rewardsFragment1.getFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentManager fragmentManager = supportFragmentManager;
                    fragmentManager.beginTransaction().replace(R.id.container, frag).commit();
                    flag = true;
                }
                return flag;
            }
        }
    }

    public BackKeyListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
