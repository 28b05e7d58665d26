package app.callback;

import app.models.BaseResponse;
import app.util.AppConfig;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.YTVideoActivity;

import java.util.Objects;

public final class YTVideoCallback implements ad.d_2<BaseResponse> {
    public final YTVideoActivity activity;

    public YTVideoCallback(YTVideoActivity yTVideoActivity) {
        this.activity = yTVideoActivity;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        YTVideoActivity yTVideoActivity = activity;
        if (yTVideoActivity.loadingDialog.isShowing()) {
            yTVideoActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        YTVideoActivity yTVideoActivity = activity;
        if (yTVideoActivity.loadingDialog.isShowing()) {
            yTVideoActivity.loadingDialog.dismiss();
        }
        // Any outcome other than status 201 shows the server message tagged "error" and leaves the
        // wallet unchanged.
        if (!response.a() || response.b.getStatus() != 201) {
            yTVideoActivity.showResult(response.b.getMessage(), "error");
            return;
        }
        SessionPrefs sessionPrefs = yTVideoActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putValue("wallet", response.b.getWallet());
        // adShown is set only after the wallet is saved.
        AppConfig.adShown = true;
        yTVideoActivity.showResult(response.b.getMessage(), "");
    }
}
