package app.callback;

import com.aty.appvip.ui.activity.SpinActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;

/**
 * Reads how many spins the server allows and how many are used, and shows what remains.
 */
public final class SpinCounterCallback implements Callback<BaseResponse> {
    public final SpinActivity activity;

    public SpinCounterCallback(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            int total = response.body().getTotal();
            int used = response.body().getUsed();
            // When used is 0, spinsLeft and the label are the total.
            // Otherwise spinsLeft becomes total minus used; for example, 10 total and 3 used gives
            // 7.
            if (used == 0) {
                activity.counterView.setText(String.valueOf(SpinActivity.spinsLeft = total));
            } else {
                SpinActivity.spinsLeft = total - used;
                activity.counterView.setText(String.valueOf(SpinActivity.spinsLeft));
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        // silently ignored
    }
}
