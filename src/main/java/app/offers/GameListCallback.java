/*
 * Fills the GamesFragment grid from the games-list response. The shimmer placeholder is hidden in
 * every outcome, and then either the grid is shown with the new items or the no-result view
 * appears.
 */
package app.offers;

import android.view.View;

import model.GamesResponse;

public final class GameListCallback implements retrofit2.Callback<GamesResponse> {
    public final GamesFragment fragment;

    public GameListCallback(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<GamesResponse> call, retrofit2.Response<GamesResponse> response) {
        fragment.binding.shimmerViewContainer.setVisibility(View.GONE);

        // A status of 0 counts as failure even when the HTTP call succeeds. Items are appended to
        // the list shared with the adapter, so the adapter must be notified before the grid
        // redraws them.
        if (response.isSuccessful() && response.body().getStatus() != 0) {
            fragment.games.addAll(response.body().getData());
            fragment.adapter.notifyDataSetChanged();
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.noResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<GamesResponse> call, Throwable t) {
        fragment.binding.shimmerViewContainer.setVisibility(View.GONE);
        fragment.binding.noResult.setVisibility(View.VISIBLE);
    }
}
