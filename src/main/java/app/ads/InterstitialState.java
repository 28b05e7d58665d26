package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The AdMob interstitial of a BannerAdManager. show() loads an ad from adUnitId and shows it once loaded;
 * when adUnitId gives no ad, adUnitIdB is tried once.
 */
public final class InterstitialState {
    public final Activity activity;
    public String adUnitId;
    public String adUnitIdB;
    /** The loaded ad until it is shown; InterstitialContentCallback clears it then. */
    public InterstitialAd ad;

    public InterstitialState(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        load(adUnitId, false);
    }

    void load(String unitId, boolean lastTry) {
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new LoadCallback(this, lastTry));
    }

    /** The load callback of one request: it shows what loads, and falls back to adUnitIdB on a failed first try. */
    public static final class LoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialState owner;
        final boolean lastTry;

        LoadCallback(InterstitialState owner, boolean lastTry) {
            this.owner = owner;
            this.lastTry = lastTry;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            owner.ad = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            interstitialAd.show(owner.activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.d("AdNetwork__Interstital", "load failed: " + error);
            if (!lastTry) owner.load(owner.adUnitIdB, true);
        }
    }
}
