/*
 * Fills ReferHistoryActivity from the referral list reply, hiding the loading view first. Status 1
 * reveals the content and summary card, sets the title and subtitle, and appends the returned
 * items to the activity's list before notifying its adapter. Any other reply shows the empty view
 * instead.
 */
package app.callback;

import android.view.View;

import com.aty.appvip.ui.activity.ReferHistoryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.ReferListResponse;

public final class ReferHistoryCallback implements Callback<ReferListResponse> {
    public final ReferHistoryActivity activity;

    public ReferHistoryCallback(ReferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReferListResponse> call, Response<ReferListResponse> response) {
        ReferHistoryActivity activityRef = activity;
        activityRef.binding.loadingView.setVisibility(View.GONE); // Hide the loading view

        // This endpoint signals success with status 1, unlike the 201 checked by the other
        // callbacks in this package.
        if (response.isSuccessful() && response.body().getStatus() == 1) {
            activityRef.binding.contentView.setVisibility(View.VISIBLE);
            ReferListResponse body = response.body();
            activityRef.binding.loadingView.setVisibility(View.GONE); // Hide loading view
            activityRef.binding.titleView.setText(body.getTitle());
            activityRef.binding.subtitleView.setText(body.getSubtitle());
            activityRef.binding.summaryCard.setVisibility(View.VISIBLE);
            // Items are appended rather than replaced, so a second successful reply adds its rows
            // after the first.
            activityRef.items.addAll(body.getItems());
            activityRef.adapter.notifyDataSetChanged();
        } else {
            activityRef.binding.emptyView.setVisibility(View.VISIBLE); // Show the empty view
        }
    }

    @Override
    public void onFailure(Call<ReferListResponse> call, Throwable t) {
        activity.binding.loadingView.setVisibility(View.GONE); // Hide the loading view
    }
}
