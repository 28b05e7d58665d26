/*
 * Handles the reply to the updateData request that WeburlCountdownTimer sends when its countdown
 * ends. Each outcome first closes WeburlActivity's loading dialog if it is showing. Status 201
 * sets AppConfig.adShown, stores the returned wallet and shows the message with an empty type.
 * Other replies show their message with type "error", and a network failure only closes the
 * dialog.
 */
package app.callback;

import model.BaseResponse;
import app.util.AppConfig;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.WeburlActivity;

import java.util.Objects;

public final class WeburlCallback implements retrofit2.Callback<BaseResponse> {
    public final WeburlActivity activity;

    public WeburlCallback(WeburlActivity weburlActivity) {
        this.activity = weburlActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        WeburlActivity weburlActivity = activity;
        if (weburlActivity.loadingDialog.isShowing()) {
            weburlActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        WeburlActivity weburlActivity = activity;
        if (weburlActivity.loadingDialog.isShowing()) {
            weburlActivity.loadingDialog.dismiss();
        }
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            weburlActivity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
            return;
        }
        // adShown is a static field, so the flag outlives this activity.
        AppConfig.adShown = true;
        SessionPrefs sessionPrefs = weburlActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putString("wallet", response.body().getWallet());
        weburlActivity.showResult(response.body().getMessage(), "");
    }
}
