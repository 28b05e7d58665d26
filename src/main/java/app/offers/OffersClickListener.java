package app.offers;

import android.view.View;

import androidx.fragment.app.Fragment;

/** OffersFragment's buttons; kind 0, the toolbar's back, goes back as VideoZoneFragment's toolbar does. */
public final class OffersClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public OffersClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
