package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only a successful show changes state. Dismissal and show failure leave loadCallback.owner.ad as it
 * was.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialState.LoadCallback loadCallback;
    public InterstitialContentCallback(InterstitialState.LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("AdNetwork__Interstital", "The ad failed to show.");
    }


    /**
     * An AdMob interstitial is single-use, so the owner's reference is cleared once it has been
     * shown.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        loadCallback.owner.ad = null;
        Log.d("AdNetwork__Interstital", "The ad was shown.");
    }
}
