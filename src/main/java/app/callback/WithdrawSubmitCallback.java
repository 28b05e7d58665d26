package app.callback;

import android.widget.Toast;

import app.models.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.WithdrawActivity;

import java.util.Objects;

public final class WithdrawSubmitCallback implements ad.d_2<BaseResponse> {
    public final WithdrawActivity activity;

    public WithdrawSubmitCallback(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        WithdrawActivity withdrawActivity = activity;
        withdrawActivity.loadingDialog.dismiss();
        Toast.makeText(withdrawActivity.context, "" + th.getMessage(), 0).show();
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        WithdrawActivity withdrawActivity = activity;
        withdrawActivity.loadingDialog.dismiss();
        // The loader is hidden on every outcome that gets a response, not only on failure.
        withdrawActivity.loader.hideLoader();
        // The wallet is stored only on status 201. Both outcomes show the server message, tagged
        // "error" on failure.
        if (!response.a() || response.b.getStatus() != 201) {
            withdrawActivity.showResult(response.b.getMessage(), "error");
            return;
        }
        SessionPrefs sessionPrefs = withdrawActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putValue("wallet", response.b.getWallet());
        withdrawActivity.showResult(response.b.getMessage(), "");
    }
}
