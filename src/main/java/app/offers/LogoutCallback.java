package app.offers;

import android.content.Intent;
import android.widget.Toast;

import com.aty.appvip.ui.activity.FrontLogin;

import app.util.SessionPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.BaseResponse;

/**
 * Handles the logout response for a ProfileFragment. Every outcome first dismisses the fragment's
 * loading dialog.
 */
public final class LogoutCallback implements Callback<BaseResponse> {
    public final ProfileFragment owner;

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        ProfileFragment loginActivity = this.owner;
        if (loginActivity.loadingDialog.isShowing()) {
            loginActivity.loadingDialog.dismiss();
        }
        Toast.makeText(loginActivity.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
    }

    public LogoutCallback(ProfileFragment loginActivity) {
        this.owner = loginActivity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (!response.isSuccessful()) {
            ProfileFragment loginActivity = this.owner;
            if (loginActivity.loadingDialog.isShowing()) {
                loginActivity.loadingDialog.dismiss();
            }
            Toast.makeText(loginActivity.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        } else if (response.body().getStatus() == 201) {
            // Only an HTTP success whose body code is 201 counts as logged out. Any other code
            // gets the same toast as an HTTP error.
            ProfileFragment loginActivity = this.owner;
            if (loginActivity.loadingDialog.isShowing()) {
                loginActivity.loadingDialog.dismiss();
            }
            // Clearing first and then writing login=false leaves the flag explicitly false rather
            // than absent.
            loginActivity.prefs.clear();
            SessionPrefs sessionPrefs = loginActivity.prefs;
            sessionPrefs.getClass();
            SessionPrefs sessionPrefs2 = sessionPrefs;
            sessionPrefs2.putBoolean("login", false);
            // The host activity (the one the fragment was made in, known even once the fragment has
            // left it) is finished so the login screen replaces it instead of stacking on top.
            loginActivity.activity.finish();
            loginActivity.activity.startActivity(new Intent(loginActivity.activity, FrontLogin.class));
        } else {
            ProfileFragment loginActivity2 = this.owner;
            if (loginActivity2.loadingDialog.isShowing()) {
                loginActivity2.loadingDialog.dismiss();
            }
            Toast.makeText(loginActivity2.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
