/*
 * One click listener shared by three screens, where mode chooses both the branch and how the
 * activity and payload are cast. The pairs are FrontLogin with the clicked button, SpinActivity
 * with its LuckyWheelView, and Splash with a dialog type string. An activity or payload of the
 * wrong type for the mode throws ClassCastException at click time.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClientProvider;
import app.api.ApiService;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.SpinActivity;
import com.aty.appvip.ui.activity.Splash;

import java.util.Random;

import rubikstudio.library.LuckyWheelView;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final Object payload;

    public MultiActionClickListener(AppCompatActivity activity, Object payload, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object payload = this.payload;
        AppCompatActivity activity = this.activity;
        // 0: send an OTP to the entered email, 1: spin the wheel, other: splash dialog button
        switch (mode) {
            case 0:
                FrontLogin frontLogin = (FrontLogin) activity;
                View button = (View) payload;
                ((InputMethodManager) frontLogin.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(button.getWindowToken(), 0);
                // Only emptiness after trimming is checked; any non-blank text is sent as the
                // email.
                if (TextUtils.isEmpty(frontLogin.binding.emailInput.getText().toString().trim())) {
                    frontLogin.showError(frontLogin.getString(R.string.error_invalid_email));
                    return;
                } else {
                    String email = frontLogin.binding.emailInput.getText().toString().trim();
                    frontLogin.loadingDialog.show();
                    // The trimmed email goes to requestPasswordReset, and FrontLoginOtpCallback
                    // gets the same string to pass on to OtpVerification.
                    ApiClientProvider.getRetrofit(frontLogin).create(ApiService.class).requestPasswordReset(email).enqueue(new FrontLoginOtpCallback(frontLogin, email));
                    return;
                }
            case 1:
                SpinActivity spinActivity = (SpinActivity) activity;
                LuckyWheelView luckyWheelView = (LuckyWheelView) payload;
                int nextInt = new Random().nextInt(8);
                // nextInt(8) yields 0 to 7 and the table maps each value to one higher, 1 to 8.
                // For example, 3 picks target index 4.
                int targetIndex = new int[]{1, 2, 3, 4, 5, 6, 7, 8}[nextInt];
                luckyWheelView.startLuckyWheelWithTargetIndex(targetIndex);
                // The play button is disabled and faded to half opacity so a second spin cannot
                // start from it; nothing here enables it again.
                spinActivity.findViewById(R.id.play).setEnabled(false);
                spinActivity.findViewById(R.id.play).setAlpha(0.5f);
                return;
            default:
                Splash splash = (Splash) activity;
                String type = (String) payload;
                // The type "maintenance" only closes the dialog; any other string continues
                // through proceed().
                if (type.equals("maintenance")) {
                    splash.dialog.dismiss();
                    return;
                } else {
                    splash.proceed();
                    return;
                }
        }
    }
}
