/*
 * Handles the automatic sign-in that Splash starts with a stored email. On status 201 the session
 * is saved through SessionPrefs.saveSession, then emailVerified, the wallet and login=true are
 * stored and MainActivity opens. Any other reply, including an HTTP error, opens FrontLogin so the
 * user can sign in by hand.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import app.license.LicenseUtils;
import model.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.Splash;

import java.util.Objects;

public final class SplashLoginCallback implements retrofit2.Callback<BaseResponse> {
    public final Splash splash;
    /**
     * saveSession stores this email, not one from the reply.
     */
    public final String email;

    public SplashLoginCallback(Splash splash, String email) {
        this.splash = splash;
        this.email = email;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        // A failure is logged and shown; the splash stays on screen and nothing navigates.
        Log.e("splash", "onFailure: " + th.getMessage());
        splash.showError(String.valueOf(th.getMessage()));
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        // A rejected or unsuccessful reply sends the user on to FrontLogin, unlike a network
        // failure.
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            splash.startActivity(new Intent(splash, FrontLogin.class));
            return;
        }
        SessionPrefs sessionPrefs = splash.prefs;
        // The token saved is "Bearer " plus LicenseUtils.decodeBase64Twice of the reply's token,
        // with the data's token prefix cut out.
        sessionPrefs.saveSession(response.body().getData().getId(), response.body().getData().getFirstName(), response.body().getData().getLastName(), response.body().getData().getMobile(), response.body().getData().getName(), email, response.body().getData().getReferCode(), response.body().getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.body().getToken()).replace(response.body().getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = splash.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putBoolean("emailVerified", response.body().getData().isEmailVerified());
        SessionPrefs sessionPrefs3 = splash.prefs;
        Objects.requireNonNull(sessionPrefs3);
        // Unlike in the login and signup callbacks, the wallet here is read from the reply's data
        // object rather than its top level.
        sessionPrefs3.putString("wallet", response.body().getData().getWallet());
        SessionPrefs sessionPrefs4 = splash.prefs;
        Objects.requireNonNull(sessionPrefs4);
        sessionPrefs4.putBoolean("login", true);
        splash.startActivity(new Intent(splash, MainActivity.class));
    }
}
