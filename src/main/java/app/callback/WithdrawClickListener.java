/*
 * Shared click handler for WithdrawActivity: mode 0 acts as the back button through onBackPressed,
 * and any other mode dismisses the activity's dialog.
 */
package app.callback;

import android.view.View;

import com.aty.appvip.ui.activity.WithdrawActivity;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawActivity activity;

    /**
     * mode is fixed per instance, so each view needs its own listener for its action.
     */
    public WithdrawClickListener(WithdrawActivity withdrawActivity, int mode) {
        this.mode = mode;
        this.activity = withdrawActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WithdrawActivity withdrawActivity = this.activity;
        switch (this.mode) {
            case 0:
                withdrawActivity.onBackPressed();
                return;
            default:
                withdrawActivity.dialog.dismiss();
                return;
        }
    }
}
