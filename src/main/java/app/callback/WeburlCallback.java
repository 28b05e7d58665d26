package app.callback;

import app.models.BaseResponse;
import app.util.AppConfig;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.WeburlActivity;

import java.util.Objects;

/**
 * Handles the reward request sent when WeburlCountdownTimer finishes.
 */
public final class WeburlCallback implements ad.d_2<BaseResponse> {
    public final WeburlActivity activity;

    public WeburlCallback(WeburlActivity weburlActivity) {
        this.activity = weburlActivity;
    }

    /**
     * On failure only the dialog is closed, and no result is shown.
     */
    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        WeburlActivity weburlActivity = activity;
        if (weburlActivity.loadingDialog.isShowing()) {
            weburlActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        WeburlActivity weburlActivity = activity;
        if (weburlActivity.loadingDialog.isShowing()) {
            weburlActivity.loadingDialog.dismiss();
        }
        if (!response.a() || response.b.getStatus() != 201) {
            // "error" is passed as the second argument here. Success passes an empty string.
            weburlActivity.showResult(response.b.getMessage(), "error");
            return;
        }
        // adShown is set before the wallet is saved and the result is shown.
        AppConfig.adShown = true;
        SessionPrefs sessionPrefs = weburlActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putValue("wallet", response.b.getWallet());
        weburlActivity.showResult(response.b.getMessage(), "");
    }
}
