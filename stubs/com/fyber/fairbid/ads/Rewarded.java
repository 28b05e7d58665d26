// Stand-in for FairBid's Rewarded: the public rewarded API (listener, request, show) and R8-named statics.
// A request after FairBid has started makes the placement available; showing it completes with the reward.
// Listeners hear it on the main looper.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

public class Rewarded {
    private static RewardedListener listener;
    private static final Set<String> available = new HashSet<>();

    /** A placement-id action run on the mediation side; the stand-in has no ad to act on. */
    public static void a(int placementId) {
    }

    public static void b(int placementId) {
    }

    /** Tells the placement's network that its ad lost, and why. */
    public static void a(LossNotificationReason reason, int placementId) {
        com.fyber.fairbid.internal.Logger.debug("Rewarded " + placementId + " lost: " + reason);
    }

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static void request(String placementId) {
        post(() -> {
            listener.onRequestStart(placementId);
            if (FairBid.hasStarted()) {
                available.add(placementId);
                listener.onAvailable(placementId);
            } else {
                listener.onUnavailable(placementId);
            }
        });
    }

    public static void show(String placementId, Activity activity) {
        post(() -> {
            ImpressionData data = new ImpressionData() {
                public String getPlacementType() {
                    return "rewarded";
                }

                public int getImpressionDepth() {
                    return 1;
                }

                public String getImpressionId() {
                    return placementId;
                }

                public double getNetPayout() {
                    return 0;
                }

                public String getDemandSource() {
                    return "FairBid";
                }
            };
            if (!available.remove(placementId)) {
                listener.onShowFailure(placementId, data);
                return;
            }
            listener.onShow(placementId, data);
            listener.onCompletion(placementId, true);
            listener.onHide(placementId);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
