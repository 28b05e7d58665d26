/*
 * Handles a click on the FrontSignup screen: mode 1 opens FrontLogin, and any other mode dismisses
 * the screen's popup dialog.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.FrontSignup;

public final class FrontSignupClickListener implements View.OnClickListener {
    public final FrontSignup activity;
    public final int mode;

    /**
     * The only constructor sets mode to 0, so a listener made here dismisses the popup.
     */
    public FrontSignupClickListener(FrontSignup frontSignup) {
        this.mode = 0;
        this.activity = frontSignup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FrontSignup frontSignup = this.activity;
        if (this.mode == 1) {
            frontSignup.startActivity(new Intent(frontSignup.context, FrontLogin.class));
            return;
        }
        frontSignup.popupDialog.dismiss();
    }
}
