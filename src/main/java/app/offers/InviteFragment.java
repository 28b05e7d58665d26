/*
 * Shows the refer-and-earn screen. onCreateView inflates the invite layout, verifies each child it
 * needs, loads a banner into the root and wires the buttons. Copy and claim go to
 * CopyOrClaimListener, and share and history go to ShareOrHistoryListener, each choosing its
 * behaviour from the code passed with the fragment. Those listeners read adManager, preferences,
 * hostActivity and binding from this fragment when clicked, so these fields are set before any
 * listener is attached.
 */
package app.offers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.BannerAdManager;

import com.ads.androidsdk.sdk.format.BannerLayout;
import com.aty.appvip.R;

import databinding.InviteBinding;
import app.dispatch.ViewFinder;
import app.util.SessionPrefs;

public class InviteFragment extends Fragment {
    public static final int ZERO = 0;
    public InviteBinding binding;
    public BannerAdManager adManager;
    public FragmentActivity hostActivity;
    public SessionPrefs preferences;
    public ProgressDialog progress;

    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent. The root must be a RelativeLayout for the cast in the binding
        // constructor.
        View view = getLayoutInflater().inflate(R.layout.fragment_invite, null, false);
        // Several children are only checked for presence and not kept. A missing one throws from
        // missingView, naming the id.
        if ((BannerLayout) ViewFinder.findChildViewById(R.id.BANNER, view) == null) {
            throw missingView(view, R.id.BANNER);
        }
        if ((ImageView) ViewFinder.findChildViewById(R.id.back, view) == null) {
            throw missingView(view, R.id.back);
        }
        TextView claimbonus = (TextView) ViewFinder.findChildViewById(R.id.claimbonus, view);
        if (claimbonus == null) {
            throw missingView(view, R.id.claimbonus);
        }
        ImageView copy = (ImageView) ViewFinder.findChildViewById(R.id.copy, view);
        if (copy == null) {
            throw missingView(view, R.id.copy);
        }
        if ((ImageView) ViewFinder.findChildViewById(R.id.img, view) == null) {
            throw missingView(view, R.id.img);
        }
        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.layout_toolbar, view) == null) {
            throw missingView(view, R.id.layout_toolbar);
        }
        TextView referHistory = (TextView) ViewFinder.findChildViewById(R.id.refer_history, view);
        if (referHistory == null) {
            throw missingView(view, R.id.refer_history);
        }
        TextView refercode = (TextView) ViewFinder.findChildViewById(R.id.refercode, view);
        if (refercode == null) {
            throw missingView(view, R.id.refercode);
        }
        if ((TextView) ViewFinder.findChildViewById(R.id.referearn, view) == null) {
            throw missingView(view, R.id.referearn);
        }
        TextView share = (TextView) ViewFinder.findChildViewById(R.id.share, view);
        if (share == null) {
            throw missingView(view, R.id.share);
        }
        if ((TextView) ViewFinder.findChildViewById(R.id.toolbar, view) == null) {
            throw missingView(view, R.id.toolbar);
        }
        ImageView txtinvite = (ImageView) ViewFinder.findChildViewById(R.id.txtinvite, view);
        if (txtinvite == null) {
            throw missingView(view, R.id.txtinvite);
        }
        if ((TextView) ViewFinder.findChildViewById(R.id.txtrefercoin, view) == null) {
            throw missingView(view, R.id.txtrefercoin);
        }
        // Only the seven views that the setup and listeners use reach the binding.
        this.binding = new InviteBinding((RelativeLayout) view, claimbonus, copy, referHistory, refercode, share, txtinvite);
        this.preferences = new SessionPrefs(getActivity());
        this.hostActivity = getActivity();
        this.progress = new ProgressDialog(this.hostActivity);
        this.adManager = new BannerAdManager(this.hostActivity);
        // The banner goes into the root layout, so adManager must exist before this call and
        // before any listener counts interstitials.
        this.adManager.loadBanner(this.binding.rootView);
        SessionPrefs sessionPrefs = this.preferences;
        // The claim-bonus button is hidden once the stored from_refer value is
        // positive. An absent key reads as 0, which keeps it visible.
        if (sessionPrefs.sharedPreferences.getInt("from_refer", 0) > 0) {
            this.binding.claimbonus.setVisibility(View.GONE);
        }
        // Focus goes to the root so its key listener receives key events; a BackKeyListener with
        // code 1 handles them.
        this.binding.rootView.setFocusableInTouchMode(true);
        this.binding.rootView.requestFocus();
        this.binding.rootView.setOnKeyListener(new BackKeyListener(this, 1));
        // The displayed code comes from the stored referid string. Copy later reads it back from
        // this view, while share reads it from preferences again.
        this.binding.refercode.setText(this.preferences.getString("referid"));
        this.binding.copy.setOnClickListener(new CopyOrClaimListener(this, 0));
        this.binding.share.setOnClickListener(new ShareOrHistoryListener(this, 0));
        this.binding.txtinvite.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 15));
        // Same listener class as copy, but code 1 opens the claim screen. Likewise, history uses
        // ShareOrHistoryListener with code 1.
        this.binding.claimbonus.setOnClickListener(new CopyOrClaimListener(this, 1));
        this.binding.referHistory.setOnClickListener(new ShareOrHistoryListener(this, 1));
        return this.binding.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }
}
