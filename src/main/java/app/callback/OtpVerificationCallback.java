/*
 * Handles the reply to an OTP check for OtpVerification. The progress indicator is hidden on every
 * outcome, including network failure. Status 201 opens the password dialog and rebinds the send
 * and resend buttons. Any other status in a successful reply clears the entered code and shows the
 * server message.
 */
package app.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;

import com.aty.appvip.ui.activity.OtpVerification;

import model.BaseResponse;

public final class OtpVerificationCallback implements Callback<BaseResponse> {

    public final OtpVerification verification;

    public OtpVerificationCallback(OtpVerification verification) {
        this.verification = verification;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        OtpVerification.hideProgress(verification);
        if (response.isSuccessful()) {
            if (response.body().getStatus() == 201) {
                verification.passwordDialog.show();
                // After verification the same two buttons get new listeners that hold this
                // callback, replacing the earlier handlers, so later taps go through
                // ClickDispatcher and ActionClickListener.
                verification.binding.sendButton.setOnClickListener(new ClickDispatcher(this, 5));
                verification.binding.resendButton.setOnClickListener(new ActionClickListener(this, 10));
            } else {
                verification.binding.otpInput.setText(null);
                verification.showError(response.body().getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        OtpVerification.hideProgress(verification);
    }

}
