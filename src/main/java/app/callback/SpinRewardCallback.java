/*
 * Handles the spin reward reply for SpinActivity. Status 201 stores the wallet, shows the message,
 * starts the cooldown timer and spends one remaining spin from the static spinsLeft counter. Other
 * replies show an error.
 */
package app.callback;

import com.aty.appvip.ui.activity.SpinActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;

public final class SpinRewardCallback implements Callback<BaseResponse> {
    public final SpinActivity activity;

    public SpinRewardCallback(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            // Saving Wallet
            activity.prefs.putString("wallet", response.body().getWallet());

            activity.showResult(response.body().getMessage(), "");
            // The timer's finish is what re-enables the spin button. A successful reply with a
            // non-201 status does not start it.
            new SpinCountDownTimer(activity).start();
            if (SpinActivity.spinsLeft > 0) {
                SpinActivity.spinsLeft--;
                activity.counterView.setText("" + SpinActivity.spinsLeft);
            } else {
                activity.counterView.setText("" + SpinActivity.spinsLeft);
            }
        } else {
            activity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        // String.valueOf turns a null message into the text "null" instead of throwing, and the
        // cooldown still starts.
        activity.showResult(String.valueOf(error.getMessage()), "error");
        new SpinCountDownTimer(activity).start();
    }
}
