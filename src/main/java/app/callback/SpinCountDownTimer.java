/*
 * Runs a ten-second cooldown on SpinActivity's spin button. Each one-second tick shows the seconds
 * left, and the finish restores the play label, the enabled state and full opacity.
 */
package app.callback;

import android.os.CountDownTimer;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.SpinActivity;

public final class SpinCountDownTimer extends CountDownTimer {

    public final SpinActivity activity;

    public SpinCountDownTimer(SpinActivity activity) {
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms remaining shows as 9.
        activity.binding.spinButton.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        activity.binding.spinButton.setText(activity.getString(R.string.play));
        activity.binding.spinButton.setEnabled(true);
        activity.binding.spinButton.setAlpha(1f);
    }
}
