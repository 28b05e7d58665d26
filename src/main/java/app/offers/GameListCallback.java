package app.offers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import model.GamesResponse;

public final class GameListCallback implements ad.d_2<GamesResponse> {
    public final GamesFragment fragment;

    public GameListCallback(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(ad.b_2<GamesResponse> call, ad.e0_2<GamesResponse> response) {
        ((LinearLayout) fragment.binding.shimmerViewContainer).setVisibility(View.GONE);

        if (response.a() && response.b.getStatus() != 0) {
            fragment.games.addAll(response.b.getData());
            fragment.adapter.notifyDataSetChanged();
            ((RecyclerView) fragment.binding.recyclerView).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) fragment.binding.noResult).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void b(ad.b_2<GamesResponse> call, Throwable t) {
        ((LinearLayout) fragment.binding.shimmerViewContainer).setVisibility(View.GONE);
        ((RelativeLayout) fragment.binding.noResult).setVisibility(View.VISIBLE);
    }
}
