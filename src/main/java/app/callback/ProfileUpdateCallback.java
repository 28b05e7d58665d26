/*
 * Completes a profile update started by ProfileActivity, carrying the submitted email and phone so
 * they are saved only once the server accepts them with status 201. The activity's
 * pendingProfileSave flag decides whether returned profile data is also stored and finishSave
 * runs. The flag is cleared right after, so that step happens once per pending save.
 */
package app.callback;

import com.aty.appvip.ui.activity.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;

public final class ProfileUpdateCallback implements Callback<BaseResponse> {
    public final String phone;
    public final String email;
    public final ProfileActivity activity;

    public ProfileUpdateCallback(ProfileActivity activity, String email, String phone) {
        this.activity = activity;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ProfileActivity.hideProgress(activity);
        // Any exception thrown in this block ends handling with no message shown, after progress
        // has already been hidden.
        try {
            if (response.isSuccessful() && response.body().getStatus() == 201) {

                // Save Email & Phone
                activity.prefs.putString("email", email);
                activity.prefs.putString("phone", phone);

                // Only non-empty data text is stored under PROFILE. Empty text still keeps the
                // saved email and phone and leaves the flag unchanged.
                if (!response.body().getDataText().equals("")) {
                    if (activity.pendingProfileSave) {
                        activity.prefs.putString("PROFILE", response.body().getDataText());
                        activity.pendingProfileSave = false;
                        activity.finishSave();
                    }
                }
                activity.showResult(response.body().getMessage(), true);
            } else {
                activity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), false);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ProfileActivity.hideProgress(activity);
    }
}
