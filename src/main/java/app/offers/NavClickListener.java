/*
 * A second click handler for the profile screen, keyed by a destination code. Depending on the
 * code, it opens the profile screen, pushes the reward screen, applies English or the "ben"
 * language, sends the delete-account request, or dismisses the host's shared dialog.
 */
package app.offers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.aty.appvip.R;
import com.aty.appvip.ui.activity.ProfileActivity;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.util.RequestFactory;

public final class NavClickListener implements View.OnClickListener {
    public final int destination;
    public final ProfileFragment host;

    public NavClickListener(ProfileFragment host, int destination) {
        this.destination = destination;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (this.destination) {
            case 0: {
                ProfileFragment host = this.host;

                host.startActivity(new Intent(host.getActivity(), ProfileActivity.class));
            }


            break;

            case 1: {
                ProfileFragment host = this.host;
                FragmentManager supportFragmentManager = host.getActivity().getSupportFragmentManager();
                // The transaction is added to the back stack, so back pops RewardFragment and
                // restores the screen it replaced in container.
                supportFragmentManager.beginTransaction().replace(R.id.container, new RewardFragment()).addToBackStack(null).commit();
            }

            break;
            case 2: {

                host.bottomSheet.dismiss();
                host.changeLanguage("en");

                break;
            }
            case 3: {

                host.bottomSheet.dismiss();
                // The code passed is "ben", not a two-letter tag; changeLanguage receives it
                // exactly as written.
                host.changeLanguage("ben");

                break;
            }
            case 4: {

                // The loading dialog is shown before the request goes out. The request body varies
                // only by the stored user id, and DeleteAccountCallback receives the host.
                host.loadingDialog.show();
                ApiClientProvider.getRetrofit(host.activity).create(ApiService.class).updateData
                        (RequestFactory.buildRequest("", "", "", "", "", 16, 0, host.prefs.getUserId(), 2)).enqueue(new DeleteAccountCallback(host));
            }

            break;

            default: {
                // Any other code, such as the 5 from the logout dialog's no button, only closes
                // the shared dialog.
                host.dialog.dismiss();
            }
        }
    }


}
