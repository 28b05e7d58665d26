package app.mediation;

import com.chartboost.sdk.callbacks.InterstitialCallback;

public final class ChartboostInterstitialListener implements InterstitialCallback {
    /**
     * The ad argument is not kept, and the listener holds no state.
     */
    public ChartboostInterstitialListener(ChartboostCachedInterstitialAd ad) {
    }
}
