package app.callback;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.models.BaseResponse;
import app.util.SessionPrefs;

import com.aty.appvip.ui.activity.ClaimBonus;

import java.util.Objects;

/**
 * Finishes a bonus claim. Status 201 stores the new wallet and sets from_refer to 1.
 */
public final class ClaimBonusCallback implements ad.d_2<BaseResponse> {
    public final ClaimBonus activity;

    public ClaimBonusCallback(ClaimBonus claimBonus) {
        this.activity = claimBonus;
    }

    @Override
    public final void b(ad.b_2<BaseResponse> call, Throwable th) {
        ClaimBonus claimBonus = activity;
        // Guarded so that dismiss only runs on a dialog that is showing.
        if (claimBonus.loadingDialog.isShowing()) {
            claimBonus.loadingDialog.dismiss();
        }
        Toast.makeText(claimBonus.context, "" + th.getMessage(), 0).show();
    }

    @Override
    public final void c(ad.b_2<BaseResponse> call, ad.e0_2<BaseResponse> response) {
        ClaimBonus claimBonus = activity;
        if (claimBonus.loadingDialog.isShowing()) {
            claimBonus.loadingDialog.dismiss();
        }
        String message;
        // Both branches show the server message. Only the success branch changes stored values.
        if (!response.a() || response.b.getStatus() != 201) {
            message = response.b.getMessage();
        } else {
            SessionPrefs sessionPrefs = claimBonus.prefs;
            Objects.requireNonNull(sessionPrefs);
            sessionPrefs.putValue("wallet", response.b.getWallet());
            SessionPrefs sessionPrefs2 = claimBonus.prefs;
            Objects.requireNonNull(sessionPrefs2);
            SharedPreferences.Editor editor = sessionPrefs2.editor;
            editor.putInt("from_refer", 1);
            // commit() writes synchronously, so from_refer is saved before the message appears.
            editor.commit();
            message = response.b.getMessage();
        }
        claimBonus.showMessage(message);
    }
}
