package app.callback;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import app.license.LicenseUtils;
import app.models.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.FrontSignup;
import com.aty.appvip.ui.activity.MainActivity;

import java.util.Objects;

/**
 * Completes signup. Status 201 stores the session and opens MainActivity.
 */
public final class FrontSignupCallback implements ad.d_2<BaseResponse> {
    public final String email;
    public final FrontSignup signup;

    public FrontSignupCallback(FrontSignup frontSignup, String str) {
        this.signup = frontSignup;
        this.email = str;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        FrontSignup frontSignup = signup;
        if (frontSignup.loadingDialog.isShowing()) {
            frontSignup.loadingDialog.dismiss();
        }
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        FrontSignup frontSignup = signup;
        if (frontSignup.loadingDialog.isShowing()) {
            frontSignup.loadingDialog.dismiss();
        }
        // A failure writes the server message in red to errorText and also passes it to showError.
        // Any exception there is swallowed.
        if (!response.a() || response.b.getStatus() != 201) {
            try {
                ((TextView) frontSignup.binding.errorText).setText(response.b.getMessage());
                ((TextView) frontSignup.binding.errorText).setTextColor(Color.parseColor("#ff2200"));
                frontSignup.showError(response.b.getMessage());
                return;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
        }
        SessionPrefs sessionPrefs = frontSignup.prefs;
        // The token is "Bearer " plus the twice-decoded token, with the data's prefix removed. The
        // email comes from the constructor, not from the response.
        sessionPrefs.saveSession(response.b.getData().getId(), response.b.getData().getFirstName(), response.b.getData().getLastName(), response.b.getData().getMobile(), response.b.getData().getName(), email, response.b.getData().getReferCode(), response.b.getData().getRank(), "Bearer " + LicenseUtils.decodeBase64Twice(response.b.getToken()).replace(response.b.getData().getTokenPrefix(), ""));
        SessionPrefs sessionPrefs2 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs2);
        sessionPrefs2.putValue("emailVerified", response.b.getData().isEmailVerified());
        SessionPrefs sessionPrefs3 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs3);
        // The wallet is read from the top level of the body here, not from getData().
        sessionPrefs3.putValue("wallet", response.b.getWallet());
        SessionPrefs sessionPrefs4 = frontSignup.prefs;
        Objects.requireNonNull(sessionPrefs4);
        sessionPrefs4.putFlag("login", true);
        // The welcome toast uses the name from the response data.
        Toast.makeText(frontSignup.getApplicationContext(), "Welcome " + response.b.getData().getName(), 1).show();
        frontSignup.startActivity(new Intent(frontSignup.context, (Class<?>) MainActivity.class));
    }
}
