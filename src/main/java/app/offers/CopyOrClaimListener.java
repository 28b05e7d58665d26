/*
 * Handles clicks for two InviteFragment controls and picks the behaviour from the action code
 * given at construction. The listener reads the fragment's adManager, binding and hostActivity
 * when clicked, so onCreateView must have set them before a click arrives.
 */
package app.offers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.aty.appvip.ui.activity.ClaimBonus;

public final class CopyOrClaimListener implements View.OnClickListener {
    public final int action;
    public final InviteFragment fragment;

    public CopyOrClaimListener(InviteFragment inviteFragment, int i) {
        this.action = i;
        this.fragment = inviteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        InviteFragment inviteFragment = this.fragment;
        switch (i) {
            case 0:
                inviteFragment.adManager.countAndShowInterstitial();
                ((ClipboardManager) inviteFragment.getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("link", inviteFragment.binding.refercode.getText().toString()));
                Toast.makeText(inviteFragment.getActivity(), "Code copied to clipboard!", Toast.LENGTH_SHORT).show();
                break;
            // Every code other than 0 lands here; InviteFragment passes 1 for the claim-bonus
            // button.
            default:
                inviteFragment.startActivity(new Intent(inviteFragment.hostActivity, ClaimBonus.class));
                break;
        }
    }
}
