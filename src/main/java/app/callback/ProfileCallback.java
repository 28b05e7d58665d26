/*
 * Reports the outcome of a profile request to ProfileActivity. Progress is hidden first, then
 * showResult gets the server message with true for status 201 or with false for any other status.
 * When the reply is not 2xx, it gets the HTTP reason text instead.
 */
package app.callback;

import com.aty.appvip.ui.activity.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.BaseResponse;

public final class ProfileCallback implements Callback<BaseResponse> {
    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ProfileActivity.hideProgress(activity);
        if (response.isSuccessful() && response.body().getStatus() == 201) {
            activity.showResult(response.body().getMessage(), true);
        } else {
            activity.showResult(response.isSuccessful() ? response.body().getMessage() : response.message(), false);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        ProfileActivity.hideProgress(activity);
    }

}
