/*
 * Fills WithdrawActivity's list from an ItemListResponse. A successful reply with a non-null items
 * list is appended to the activity's items and the adapter is notified. The loading layout is then
 * swapped for the recycler view. A failed call, an HTTP error or a null list swaps it for the
 * empty layout instead.
 */
package app.callback;

import android.view.View;

import model.ItemListResponse;

import com.aty.appvip.ui.activity.WithdrawActivity;

public final class WithdrawLoadCallback implements retrofit2.Callback<ItemListResponse> {
    public final WithdrawActivity activity;

    public WithdrawLoadCallback(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<ItemListResponse> call, Throwable th) {
        WithdrawActivity withdrawActivity = activity;
        withdrawActivity.binding.loadingLayout.setVisibility(View.GONE);
        withdrawActivity.binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResponse(retrofit2.Call<ItemListResponse> call, retrofit2.Response<ItemListResponse> response) {
        WithdrawActivity withdrawActivity;
        if (!response.isSuccessful() || response.body().getItems() == null) {
            activity.binding.loadingLayout.setVisibility(View.GONE);
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        WithdrawActivity withdrawActivity2 = activity;
        ItemListResponse body = response.body();
        // An empty but non-null list counts as success: it shows an empty recycler view, not
        // emptyLayout.
        withdrawActivity2.items.addAll(body.getItems());
        withdrawActivity2.adapter.notifyDataSetChanged();
        withdrawActivity = activity;
        withdrawActivity.binding.loadingLayout.setVisibility(View.GONE);
        withdrawActivity.binding.recyclerView.setVisibility(View.VISIBLE);
    }
}
