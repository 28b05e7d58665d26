/*
 * Handles the reply to the request sent by FrontLogin's OTP action. Each outcome first dismisses
 * the loading dialog. Status 201 shows a long toast and opens OtpVerification with the email as
 * the "email" extra. Another status shows the body's message through showError, and a network
 * failure only closes the dialog.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import model.BaseResponse;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.OtpVerification;

public final class FrontLoginOtpCallback implements retrofit2.Callback<BaseResponse> {
    public final FrontLogin login;
    public final String email;

    public FrontLoginOtpCallback(FrontLogin frontLogin, String email) {
        this.login = frontLogin;
        this.email = email;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        FrontLogin.dismissLoading(login);
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        FrontLogin frontLogin = login;
        FrontLogin.dismissLoading(frontLogin);
        // When response.isSuccessful() is false, nothing happens beyond the dismissal above.
        if (response.isSuccessful()) {
            BaseResponse body = response.body();
            if (body.getStatus() != 201) {
                frontLogin.showError(body.getMessage());
                return;
            }
            Toast.makeText(frontLogin.context, "Otp Sent to Email Please Check", 1).show();
            Intent intent = new Intent(frontLogin.context, OtpVerification.class);
            // The email passed in at construction goes to the next screen; nothing from the reply
            // is forwarded.
            intent.putExtra("email", email);
            frontLogin.startActivity(intent);
        }
    }
}
