package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only a successful show changes state. Dismissal and show failure leave holder.owner.ad as it
 * was.
 */
public final class InterstitialCallback2 extends FullScreenContentCallback {
    public final InterstitialState.InterstitialHolder holder;
    public InterstitialCallback2(InterstitialState.InterstitialHolder holder) {
        this.holder = holder;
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
        holder.owner.ad = null;
        Log.d("AdNetwork__Interstital", "The ad was shown.");
    }
}
