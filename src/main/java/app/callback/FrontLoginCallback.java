/*
 * Completes an email sign-in started from FrontLogin. Every reply first closes the loading dialog
 * through FrontLogin.dismissLoading. On status 201 the user data and token go to SessionPrefs
 * through saveSession, the wallet and a login flag of true are stored, and MainActivity is
 * started. Any other reply, or a network failure, is shown through the screen's showError instead.
 */
package app.callback;

import android.content.Intent;

import app.license.LicenseUtils;
import model.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.MainActivity;

import java.util.Objects;

public final class FrontLoginCallback implements retrofit2.Callback<BaseResponse> {
    public final FrontLogin login;
    /**
     * The email typed at sign-in; saveSession stores this value, not one taken from the reply.
     */
    public final String email;

    public FrontLoginCallback(FrontLogin frontLogin, String email) {
        this.login = frontLogin;
        this.email = email;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        FrontLogin.dismissLoading(login);
        login.showError(String.valueOf(th.getMessage()));
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        FrontLogin frontLogin = login;
        FrontLogin.dismissLoading(frontLogin);
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            // Any exception while reading the body or showing the message is caught and dropped,
            // so the callback returns without navigating.
            try {
                frontLogin.showError(response.isSuccessful() ? response.body().getMessage() : response.message());
                return;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
        SessionPrefs sessionPrefs = frontLogin.prefs;
        // The user's id fills the first slot and the email the sixth, as at the other sign-ins.
        // The token is "Bearer " plus the twice-decoded token, with the data's prefix removed.
        sessionPrefs.saveSession(response.body().getData().getId(), response.body().getData().getFirstName(), response.body().getData().getLastName(), response.body().getData().getMobile(), response.body().getData().getName(), email, response.body().getData().getReferCode(), response.body().getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.body().getToken()).replace(response.body().getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = frontLogin.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putString("wallet", response.body().getWallet());
        SessionPrefs sessionPrefs3 = frontLogin.prefs;
        Objects.requireNonNull(sessionPrefs3);
        // login is set only after saveSession and the wallet have been stored, just before
        // MainActivity opens.
        sessionPrefs3.putBoolean("login", true);
        frontLogin.startActivity(new Intent(frontLogin, MainActivity.class));
    }
}
