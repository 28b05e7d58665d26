package app.offers;

import android.content.Intent;
import android.widget.Toast;

import com.aty.appvip.ui.activity.FrontLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.BaseResponse;

/**
 * Handles the account deletion response for a ProfileFragment; a deleted account is logged out.
 * Every outcome first dismisses the fragment's loading dialog.
 */
public final class DeleteAccountCallback implements Callback<BaseResponse> {
    public final ProfileFragment owner;

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable error) {
        ProfileFragment fragment = this.owner;
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        Toast.makeText(fragment.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
    }

    public DeleteAccountCallback(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (!response.isSuccessful()) {
            ProfileFragment fragment = this.owner;
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            Toast.makeText(fragment.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        } else if (response.body().getStatus() == 201) {
            // Only an HTTP success whose body code is 201 counts as logged out. Any other code
            // gets the same toast as an HTTP error.
            ProfileFragment fragment = this.owner;
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            // Clearing first and then writing login=false leaves the flag explicitly false rather
            // than absent.
            fragment.prefs.clear();
            fragment.prefs.putBoolean("login", false);
            // The host activity (the one the fragment was made in, known even once the fragment has
            // left it) is finished so the login screen replaces it instead of stacking on top.
            fragment.activity.finish();
            fragment.activity.startActivity(new Intent(fragment.activity, FrontLogin.class));
        } else {
            ProfileFragment fragment = this.owner;
            if (fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            Toast.makeText(fragment.activity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
        }
    }
}
