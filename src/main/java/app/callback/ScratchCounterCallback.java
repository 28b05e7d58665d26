package app.callback;

import com.aty.appvip.ui.activity.ScratchActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;
import app.util.AppConfig;

public final class ScratchCounterCallback implements Callback<BaseResponse> {
    public final ScratchActivity activity;

    public ScratchCounterCallback(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            int total = response.body().getTotal();
            int used = response.body().getUsed();

            // data holds two integers as "first,second". For example, "5,20" gives scratchMin 5 and
            // scratchMax 20. A value without a comma, or with non-numeric parts, throws here.
            AppConfig.scratchMin = Integer.parseInt(response.body().getDataText().substring(0, response.body().getDataText().indexOf(",")));
            AppConfig.scratchMax = Integer.parseInt(response.body().getDataText().replace(AppConfig.scratchMin + ",", ""));

            // When nothing has been used yet, scratchesLeft and the label are the total.
            if (used == 0) {
                activity.counterView.setText(String.valueOf(ScratchActivity.scratchesLeft = total));
            } else {
                ScratchActivity.scratchesLeft = total - used;
                activity.counterView.setText(String.valueOf(ScratchActivity.scratchesLeft));
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        // silently ignored
    }
}
