/*
 * Serves two click targets on FrontLogin, chosen by the mode given at construction. Mode 0 opens
 * FrontSignup, and any other mode dismisses the screen's popup dialog.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.FrontSignup;

public final class FrontLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final FrontLogin login;

    public FrontLoginClickListener(FrontLogin login, int mode) {
        this.mode = mode;
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        FrontLogin login = this.login;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(login.context, FrontSignup.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing FrontSignup in the task
                // forward instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The transition is overridden right after startActivity, where it takes effect.
                login.startActivity(intent);
                login.overridePendingTransition(R.anim.exit, R.anim.enter);
                return;
            default:
                login.popupDialog.dismiss();
                return;
        }
    }
}
