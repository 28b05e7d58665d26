/*
 * Runs when the consent form shown from MainActivity closes. It logs any form error, then starts
 * the Mobile Ads SDK if the consent state lets ads be requested.
 */
package app.callback;

import android.util.Log;

import com.aty.appvip.ui.activity.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentFormDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity mainActivity = this.activity;
        if (formError != null) {
            // A form error is only logged; the ads check below still runs.
            Log.w("Splash Activity : ", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
        }
        // initialise ads only once, and only when consent allows it
        if (mainActivity.consentInfo.canRequestAds() && !mainActivity.adsInitialized.getAndSet(true)) {
            // getAndSet(true) reads and sets the shared flag in one atomic step.
            MobileAds.initialize(mainActivity);
        }
    }
}
