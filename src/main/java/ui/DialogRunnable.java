package ui;

import android.app.Activity;

import app.license.LicenseUtils;
import app.license.VerifyResponse;

import retrofit2.Response;

/**
 * Runnable group posted to the UI thread; kind selects the body. Kind 4 shows the licence server's
 * refusal message.
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Object payload;

    public DialogRunnable(int kind, Activity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            VerifyResponse body = ((Response<VerifyResponse>) payload).body();
            LicenseUtils.showAlert(activity, body.getMessage());
        }
    }
}
