/*
 * Handles the server reply to a bonus claim made from the ClaimBonus screen. Each outcome first
 * closes that screen's loading dialog if it is showing. A reply with status 201 stores the
 * returned wallet and a from_refer flag of 1 in the session preferences. Every reply, success or
 * not, ends with the screen's showMessage receiving the text to display.
 */
package app.callback;

import android.content.SharedPreferences;
import android.widget.Toast;

import model.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.ClaimBonus;

import java.util.Objects;

public final class ClaimBonusCallback implements retrofit2.Callback<BaseResponse> {
    public final ClaimBonus activity;

    public ClaimBonusCallback(ClaimBonus claimBonus) {
        this.activity = claimBonus;
    }

    @Override
    public final void onFailure(retrofit2.Call<BaseResponse> call, Throwable th) {
        ClaimBonus claimBonus = activity;
        if (claimBonus.loadingDialog.isShowing()) {
            claimBonus.loadingDialog.dismiss();
        }
        Toast.makeText(claimBonus.context, "" + th.getMessage(), 0).show();
    }

    @Override
    public final void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
        ClaimBonus claimBonus = activity;
        if (claimBonus.loadingDialog.isShowing()) {
            claimBonus.loadingDialog.dismiss();
        }
        String message;
        // Status 201 alone counts as success. An HTTP error shows the HTTP reason phrase, and a
        // successful reply with another status shows the body's own message.
        if (!response.isSuccessful() || response.body().getStatus() != 201) {
            message = response.isSuccessful() ? response.body().getMessage() : response.message();
        } else {
            SessionPrefs sessionPrefs = claimBonus.prefs;
            Objects.requireNonNull(sessionPrefs);
            sessionPrefs.putString("wallet", response.body().getWallet());
            SessionPrefs sessionPrefs2 = claimBonus.prefs;
            Objects.requireNonNull(sessionPrefs2);
            SharedPreferences.Editor editor = sessionPrefs2.editor;
            editor.putInt("from_refer", 1);
            // commit() writes the editor's pending changes before returning, so from_refer is
            // stored by the time the message appears.
            editor.commit();
            message = response.body().getMessage();
        }
        claimBonus.showMessage(message);
    }
}
