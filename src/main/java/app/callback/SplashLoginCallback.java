package app.callback;

import android.content.Intent;
import android.util.Log;

import app.license.LicenseUtils;
import app.models.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.Splash;

import java.util.Objects;

/**
 * Checks the stored session from the splash screen. Any result other than status 201 sends the
 * user to FrontLogin.
 */
public final class SplashLoginCallback implements ad.d_2<BaseResponse> {
    public final Splash splash;
    public final String email;

    public SplashLoginCallback(Splash splash, String str) {
        this.splash = splash;
        this.email = str;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        // A failure is only logged. The splash stays on screen and nothing navigates.
        Log.e("splash", "onFailure: " + th.getMessage());
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        if (!response.a() || response.b.getStatus() != 201) {
            splash.startActivity(new Intent(splash, (Class<?>) FrontLogin.class));
            return;
        }
        SessionPrefs sessionPrefs = splash.prefs;
        // The token is "Bearer " plus the twice-decoded token, with every occurrence of the data's
        // token prefix removed. The email comes from the constructor, not from the response.
        sessionPrefs.saveSession(response.b.getData().getId(), response.b.getData().getFirstName(), response.b.getData().getLastName(), response.b.getData().getMobile(), response.b.getData().getName(), email, response.b.getData().getReferCode(), response.b.getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.b.getToken()).replace(response.b.getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = splash.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putValue("emailVerified", response.b.getData().isEmailVerified());
        SessionPrefs sessionPrefs3 = splash.prefs;
        Objects.requireNonNull(sessionPrefs3);
        sessionPrefs3.putValue("wallet", response.b.getData().getWallet());
        SessionPrefs sessionPrefs4 = splash.prefs;
        Objects.requireNonNull(sessionPrefs4);
        sessionPrefs4.putFlag("login", true);
        splash.startActivity(new Intent(splash, (Class<?>) MainActivity.class));
    }
}
