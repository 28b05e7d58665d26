/*
 * Holds the current interstitial, rewarded and banner listeners, plus a pending set of the same
 * types. Each listener sits in an atomic reference, so threads can read or swap it without
 * locking.
 */
package app.mediation;

import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.concurrent.atomic.AtomicReference;

public final class ListenerRegistry {

    public final AtomicReference<InterstitialListener> interstitialListener = new AtomicReference<>();

    public final AtomicReference<RewardedListener> rewardedListener = new AtomicReference<>();

    public final AtomicReference<BannerListener> bannerListener = new AtomicReference<>();

    /**
     * The pending slots are separate references; nothing in this class moves a value from them
     * into the current ones.
     */
    public final AtomicReference<InterstitialListener> pendingInterstitialListener = new AtomicReference<>();

    public final AtomicReference<RewardedListener> pendingRewardedListener = new AtomicReference<>();

    public final AtomicReference<BannerListener> pendingBannerListener = new AtomicReference<>();
}
