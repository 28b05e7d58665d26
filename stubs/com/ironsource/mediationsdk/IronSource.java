// Stand-in for ironSource's demand-only API: instances load when asked; a loaded one opens, is clicked (rewards, if rewarded) and closes.
package com.ironsource.mediationsdk;

import android.app.Activity;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSource {
    private static final Set<String> interstitials = ConcurrentHashMap.newKeySet();
    private static final Set<String> rewarded = ConcurrentHashMap.newKeySet();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedListener;

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) { return new ISDemandOnlyBannerLayout(activity, size); }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener l) { interstitialListener = l; }
    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener l) { rewardedListener = l; }

    /**
     * Makes no request: it succeeds at once unless networks.Fill.noFill is set, and the activity
     * is unused.
     */
    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        if (networks.Fill.noFill) { if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(instanceId, "No fill"); return; }
        interstitials.add(instanceId);
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady(instanceId);
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) { return interstitials.contains(instanceId); }

    /**
     * Plays no ad: a ready instance fires opened, clicked and closed at once; one not ready is
     * silently skipped.
     */
    public static void showISDemandOnlyInterstitial(String instanceId) {
        if (!interstitials.remove(instanceId) || interstitialListener == null) return;
        interstitialListener.onInterstitialAdOpened(instanceId);
        interstitialListener.onInterstitialAdClicked(instanceId);
        interstitialListener.onInterstitialAdClosed(instanceId);
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        if (networks.Fill.noFill) { if (rewardedListener != null) rewardedListener.onRewardedVideoLoadFailed(instanceId, "No fill"); return; }
        rewarded.add(instanceId);
        if (rewardedListener != null) rewardedListener.onRewardedVideoAdLoadSuccess(instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) { return rewarded.contains(instanceId); }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (!rewarded.remove(instanceId) || rewardedListener == null) return;
        rewardedListener.onRewardedVideoAdOpened(instanceId);
        rewardedListener.onRewardedVideoAdClicked(instanceId);
        rewardedListener.onRewardedVideoAdRewarded(instanceId);
        rewardedListener.onRewardedVideoAdClosed(instanceId);
    }
}
