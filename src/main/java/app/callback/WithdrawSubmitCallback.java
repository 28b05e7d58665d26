/*
 * Handles the reply to a withdrawal request sent by WithdrawSubmitListener. Both outcomes dismiss
 * the loading dialog, and a network failure also toasts the error. Any response hides the withdraw
 * form and reports through showResult. Status 201 stores the returned wallet and shows the message
 * with an empty type; other replies show it with type "error".
 */
package app.callback;

import android.widget.Toast;

import model.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.WithdrawActivity;

import java.util.Objects;

public final class WithdrawSubmitCallback implements retrofit2.Callback<BaseResponse> {
    public final WithdrawActivity activity;

    public WithdrawSubmitCallback(WithdrawActivity withdrawActivity) {
        this.activity = withdrawActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        WithdrawActivity withdrawActivity = activity;
        withdrawActivity.loadingDialog.dismiss();
        Toast.makeText(withdrawActivity.context, "" + th.getMessage(), 0).show();
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        WithdrawActivity withdrawActivity = activity;
        withdrawActivity.loadingDialog.dismiss();
        // The form is hidden on every outcome that gets a response, not only on failure.
        withdrawActivity.withdrawForm.hide();
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            // An HTTP error shows the HTTP reason phrase; a successful reply with another status
            // shows the body's message.
            withdrawActivity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), "error");
            return;
        }
        SessionPrefs sessionPrefs = withdrawActivity.prefs;
        Objects.requireNonNull(sessionPrefs);
        sessionPrefs.putString("wallet", response.body().getWallet());
        withdrawActivity.showResult(response.body().getMessage(), "");
    }
}
