/*
 * Times the stay on WeburlActivity. Every second it logs and toasts the whole seconds left. When
 * time runs out it shows the loading dialog and sends an updateData request built from the
 * activity's countText and session token, with WeburlCallback handling the reply. It then marks
 * the activity's timer as finished.
 */
package app.callback;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.util.RequestFactory;

import com.aty.appvip.ui.activity.WeburlActivity;

public final class WeburlCountdownTimer extends CountDownTimer {
    public final WeburlActivity activity;

    /**
     * Counts down millisInFuture milliseconds and ticks once per second.
     */
    public WeburlCountdownTimer(WeburlActivity weburlActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = weburlActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        WeburlActivity weburlActivity = this.activity;
        weburlActivity.loadingDialog.show();
        // countText goes through Integer.parseInt, so it must hold a plain integer, or
        // NumberFormatException is thrown before the request is queued.
        ApiClientProvider.getRetrofit(weburlActivity).create(ApiService.class).updateData(RequestFactory.buildRequest("", "", "", "", "", 9, Integer.parseInt(weburlActivity.countText), weburlActivity.prefs.getToken(), 1)).enqueue(new WeburlCallback(weburlActivity));
        weburlActivity.timerFinished = true;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        WeburlActivity weburlActivity = this.activity;
        long secondsLeft = millisUntilFinished / 1000;
        Log.e("WebUrlActivity : ", "onTick: " + secondsLeft);
        Toast.makeText(weburlActivity.context, "" + secondsLeft, Toast.LENGTH_SHORT).show();
    }
}
