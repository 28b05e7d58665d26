/*
 * Handles clicks from the profile screen and picks its work from the action code fixed at
 * construction. The codes cover a delete-account prompt, the about and withdraw screens, the store
 * page, two settings-sheet buttons and, for any other code, logout. It reads and changes state
 * held by the host fragment (its dialog, bottom sheet and preferences). It also wires other
 * listeners onto the shared dialog's buttons.
 */
package app.offers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.AboutusActivity;
import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.WithdrawActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment host;

    public ActionClickListener(ProfileFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 5 have their own cases; any other code, such as the 6 that the logout
        // dialog's yes button uses, falls to default.
        switch (this.action) {

            case 0: {
                ProfileFragment host = this.host;
                host.dialog.show();
                TextView congrts = host.dialog.findViewById(R.id.congrts);
                TextView txt = host.dialog.findViewById(R.id.txt);
                congrts.setText(host.getString(R.string.are_you_sure_you_want_to_delete));
                txt.setText(host.getString(R.string.delete_account_msg));
                Color.parseColor("#2ABF88");
                congrts.setTextColor(Color.parseColor("#ff0000"));
                txt.setTextColor(Color.parseColor("#ff0000"));
                // The shared dialog gets fresh yes and no listeners each time it is shown, so here
                // it acts as the delete prompt: yes sends the delete request, and no reaches
                // OptionClickListener's default, which only dismisses.
                host.dialog.findViewById(R.id.yes).setOnClickListener(new NavClickListener(host, 4));
                host.dialog.findViewById(R.id.no).setOnClickListener(new OptionClickListener(host, 6));
            }

            break;

            case 1: {
                ProfileFragment host = this.host;

                host.startActivity(new Intent(host.getActivity(), AboutusActivity.class));
            }
            break;

            case 2: {
                ProfileFragment host = this.host;
                String appPackageName = host.getActivity().getPackageName();
                try {
                    // The market: scheme opens the store app; when no activity can handle it,
                    // ActivityNotFoundException is caught and the same package id is opened on the
                    // web store page instead.
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
            break;
            case 3: {
                ProfileFragment host = this.host;

                host.startActivity(new Intent(host.getActivity(), WithdrawActivity.class));
            }
            break;
            case 4: {

                host.bottomSheet.dismiss();
                host.changeLanguage("vi");

                break;
            }
            case 5: {
                // Stores English as the language and closes the sheet; unlike the other language
                // codes, it does not call changeLanguage.
                host.prefs.putString("SELECTED_LANGUAGE", "en");
                host.bottomSheet.dismiss();
                break;
            }

            default: {
                host.dialog.dismiss();
                // Preferences are cleared before the login flag is written, so false is what
                // remains; in the other order clear would drop it. finish() then keeps back from
                // returning to the logged-out screen.
                host.prefs.clear();
                host.prefs.putBoolean("login", false);
                host.startActivity(new Intent(host.getActivity(), FrontLogin.class));
                host.getActivity().finish();
            }
        }
    }


}
