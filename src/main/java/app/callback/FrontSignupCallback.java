/*
 * Finishes a registration submitted from FrontSignup. Both outcomes close the loading dialog if it
 * is showing. On status 201 the session is saved through SessionPrefs.saveSession in the same
 * field order as the login callbacks. The emailVerified flag, the wallet and login=true are then
 * stored, a welcome toast is shown and MainActivity is started. Any other reply writes the error
 * in red under the form and also passes it to showError.
 */
package app.callback;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import app.license.LicenseUtils;
import model.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontSignup;
import com.aty.appvip.ui.activity.MainActivity;

import java.util.Objects;

public final class FrontSignupCallback implements retrofit2.Callback<BaseResponse> {
    public final String email;
    public final FrontSignup signup;

    public FrontSignupCallback(FrontSignup frontSignup, String email) {
        this.signup = frontSignup;
        this.email = email;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        // A network failure closes the dialog and shows no message, leaving the form as it was.
        FrontSignup frontSignup = signup;
        if (frontSignup.loadingDialog.isShowing()) {
            frontSignup.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        FrontSignup frontSignup = signup;
        if (frontSignup.loadingDialog.isShowing()) {
            frontSignup.loadingDialog.dismiss();
        }
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            // Exceptions from reading the body or showing the error are caught and dropped, for
            // example a successful reply with no body.
            try {
                String message = response.isSuccessful() ? response.body().getMessage() : response.message();
                frontSignup.binding.errorText.setText(message);
                frontSignup.binding.errorText.setTextColor(Color.parseColor("#ff2200"));
                frontSignup.showError(message);
                return;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
        SessionPrefs sessionPrefs = frontSignup.prefs;
        // The token stored is "Bearer " plus LicenseUtils.decodeBase64Twice of the reply's token,
        // with the data's token prefix cut out. The email stored is the one typed, not one from
        // the reply.
        sessionPrefs.saveSession(response.body().getData().getId(), response.body().getData().getFirstName(), response.body().getData().getLastName(), response.body().getData().getMobile(), response.body().getData().getName(), email, response.body().getData().getReferCode(), response.body().getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.body().getToken()).replace(response.body().getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putBoolean("emailVerified", response.body().getData().isEmailVerified());
        SessionPrefs sessionPrefs3 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs3);
        sessionPrefs3.putString("wallet", response.body().getWallet());
        SessionPrefs sessionPrefs4 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs4);
        sessionPrefs4.putBoolean("login", true);
        Toast.makeText(frontSignup.getApplicationContext(), "Welcome " + response.body().getData().getName(), 1).show();
        frontSignup.startActivity(new Intent(frontSignup.context, MainActivity.class));
    }
}
