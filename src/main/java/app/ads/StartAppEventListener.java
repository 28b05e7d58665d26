/*
 * Start.io ad event listener whose receive and failure callbacks are both empty, so the events it
 * gets change no state.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppEventListener implements AdEventListener {

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }

}
