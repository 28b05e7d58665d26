/*
 * Handles a BaseResponse reply for YTVideoActivity. Both outcomes close the loading dialog if it
 * is showing. Status 201 stores the returned wallet, sets the static AppConfig.videoWatched flag
 * and shows the message with an empty type. An HTTP error or another status shows its message with
 * type "error", and a network failure shows nothing.
 */
package app.callback;

import model.BaseResponse;
import app.util.AppConfig;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.YTVideoActivity;

import java.util.Objects;

public final class YTVideoCallback implements retrofit2.Callback<BaseResponse> {
    public final YTVideoActivity activity;

    public YTVideoCallback(YTVideoActivity yTVideoActivity) {
        this.activity = yTVideoActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        YTVideoActivity yTVideoActivity = activity;
        if (yTVideoActivity.loadingDialog.isShowing()) {
            yTVideoActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        YTVideoActivity yTVideoActivity = activity;
        if (yTVideoActivity.loadingDialog.isShowing()) {
            yTVideoActivity.loadingDialog.dismiss();
        }
        // For an HTTP error the text is the HTTP reason phrase; for another status it is the
        // body's message.
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            yTVideoActivity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
            return;
        }
        SessionPrefs sessionPrefs = yTVideoActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putString("wallet", response.body().getWallet());
        // videoWatched is set only after the wallet is saved; the video list drops the video on return.
        AppConfig.videoWatched = true;
        yTVideoActivity.showResult(response.body().getMessage(), "");
    }
}
