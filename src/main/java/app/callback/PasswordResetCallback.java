/*
 * Handles the reply to a new-password request from OtpVerification. Progress is hidden on every
 * outcome. Status 201 closes the password dialog, shows a confirmation toast and starts
 * FrontLogin. Any other status in a successful reply shows the server's message.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.OtpVerification;

import model.BaseResponse;

public final class PasswordResetCallback implements Callback<BaseResponse> {
    public final OtpVerification verification;

    public PasswordResetCallback(OtpVerification verification) {
        this.verification = verification;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        OtpVerification.hideProgress(verification);
        // A non-2xx reply matches neither branch, so the user sees only the progress go away, just
        // as with a network failure.
        if (response.isSuccessful()) {
            if (response.body().getStatus() == 201) {
                verification.passwordDialog.dismiss();
                Toast.makeText(verification, verification.getString(R.string.password_update_msg), Toast.LENGTH_SHORT).show();
                verification.startActivity(new Intent(verification.context, FrontLogin.class));
            } else {
                verification.showError(response.body().getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
        OtpVerification.hideProgress(verification);
    }
}
