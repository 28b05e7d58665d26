/*
 * Static factories for HyBid interstitial, rewarded and banner view objects, with overloads that
 * also pass an app token.
 */
package app.mediation;

import android.content.Context;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;
import net.pubnative.lite.sdk.views.HyBidAdView;

public final class HyBidAdFactory {
    public static HyBidInterstitialAd createInterstitialWithAppToken(Context context, String zoneID, String appToken, HyBidListener listener) {
        // The SDK constructor takes the app token before the zone ID, the reverse of this method's
        // parameter order; keep that order when editing.
        return new HyBidInterstitialAd(context, appToken, zoneID, listener);
    }

    public static HyBidRewardedAd createRewarded(Context context, String zoneID, HyBidRewardedListener listener) {
        return new HyBidRewardedAd(context, zoneID, listener);
    }

    public static HyBidInterstitialAd createInterstitial(Context context, String zoneID, HyBidListener listener) {
        return new HyBidInterstitialAd(context, zoneID, listener);
    }

    public static HyBidRewardedAd createRewardedWithAppToken(Context context, String zoneID, String appToken, HyBidRewardedListener listener) {
        // Same swap as the interstitial overload: appToken goes before zoneID in the constructor
        // call.
        return new HyBidRewardedAd(context, appToken, zoneID, listener);
    }

    public static HyBidAdView createAdView(Context context) {
        return new HyBidAdView(context);
    }
}
