package app.callback;

import android.view.View;

import com.aty.appvip.ui.activity.FrontLogin;

/**
 * Mode 0 starts Google sign-in. Any other mode dismisses the popup that tells of a cancelled sign-in.
 */
public final class FrontLoginGoogleClickListener implements View.OnClickListener {
    public final int mode;
    public final FrontLogin login;

    public FrontLoginGoogleClickListener(FrontLogin login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        FrontLogin login = this.login;
        switch (this.mode) {
            case 0:
                // The result comes back with request code 100.
                login.startActivityForResult(login.googleSignInClient.getSignInIntent(), 100);
                return;
            default:
                login.googleCancelledDialog.dismiss();
                return;
        }
    }
}
