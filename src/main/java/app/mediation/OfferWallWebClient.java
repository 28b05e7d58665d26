/*
 * Offer wall WebView client that logs each page error with its code, description and URL, then
 * reports it as an offer wall error. It keeps the close-button flag it was built with.
 */
package app.mediation;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fyber.offerwall.errors.OfferWallError;

import java.util.Locale;

import utils.OfferwallLogger;

public final class OfferWallWebClient extends BaseOfferWebClient {
    public final boolean showCloseButton;

    public OfferWallWebClient(Activity activity, boolean showCloseButton) {
        super(activity);

        this.showCloseButton = showCloseButton;
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        OfferwallLogger.logError("ActivityOfferWebClient", String.format(Locale.ENGLISH, "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s",
                errorCode, description, failingUrl));
        // I/O and host-lookup failures are reported as no internet connection; every other code
        // becomes a general loading error.
        reportError(
                ErrorResults.of(
                        errorCode == WebViewClient.ERROR_IO || errorCode == WebViewClient.ERROR_HOST_LOOKUP ?
                                OfferWallError.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION : OfferWallError.ERROR_LOADING_OFFERWALL
                )
        );
    }
}
