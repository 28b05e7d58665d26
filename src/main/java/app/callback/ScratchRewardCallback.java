/*
 * Handles a scratch card reward reply for ScratchActivity. Status 201 stores the wallet, shows the
 * message with an empty type, re-enables the scratch button at full opacity and spends one
 * remaining scratch. Other replies show the message with the type "error".
 */
package app.callback;

import com.aty.appvip.ui.activity.ScratchActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;

public final class ScratchRewardCallback implements Callback<BaseResponse> {
    public final ScratchActivity activity;

    public ScratchRewardCallback(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            // Saving Wallet
            activity.prefs.putString("wallet", response.body().getWallet());

            activity.showResult(response.body().getMessage(), "");
            activity.binding.scratchButton.setEnabled(true);
            activity.binding.scratchButton.setAlpha(1f);
            // scratchesLeft is static on ScratchActivity and set by ScratchCounterCallback. Here
            // it only counts down and stops at 0; for example, 5 is shown as 4.
            if (ScratchActivity.scratchesLeft > 0) {
                ScratchActivity.scratchesLeft--;
                activity.counterView.setText("" + ScratchActivity.scratchesLeft);
            } else {
                activity.counterView.setText("" + ScratchActivity.scratchesLeft);
            }
        } else {
            activity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        // silently ignored
    }
}
