package app.callback;

import android.content.Intent;

import app.license.LicenseUtils;
import app.models.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.MainActivity;

import java.util.Objects;

public final class FrontLoginCallback implements ad.d_2<BaseResponse> {
    public final FrontLogin login;
    public final String email;

    public FrontLoginCallback(FrontLogin frontLogin, String str) {
        this.login = frontLogin;
        this.email = str;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        FrontLogin.dismissLoading(login);
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        FrontLogin frontLogin = login;
        // Loading is dismissed before the result is checked, so every outcome clears it.
        FrontLogin.dismissLoading(frontLogin);
        // Other than status 201, the server message is shown. Any exception while showing it is
        // swallowed.
        if (!response.a() || response.b.getStatus() != 201) {
            try {
                frontLogin.showError(response.b.getMessage());
                return;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
        SessionPrefs sessionPrefs = frontLogin.prefs;
        // The constructor email fills the first slot and the trimmed input text fills the sixth.
        // The token is "Bearer " plus the twice-decoded token, with the data's prefix removed.
        sessionPrefs.saveSession(email, response.b.getData().getFirstName(), response.b.getData().getLastName(), response.b.getData().getMobile(), response.b.getData().getName(), frontLogin.input.getText().toString().trim(), response.b.getData().getReferCode(), response.b.getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.b.getToken()).replace(response.b.getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = frontLogin.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putValue("wallet", response.b.getWallet());
        SessionPrefs sessionPrefs3 = frontLogin.prefs;
        Objects.requireNonNull(sessionPrefs3);
        sessionPrefs3.putFlag("login", true);
        frontLogin.startActivity(new Intent(frontLogin, (Class<?>) MainActivity.class));
    }
}
