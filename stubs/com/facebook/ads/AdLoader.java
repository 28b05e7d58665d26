// Stand-in for Meta Audience Network: the load common to its ads (stand-in part). A placement id loads; an
// empty one gives the invalid-parameters error. Listeners hear it on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class AdLoader {
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (TextUtils.isEmpty(ad.getPlacementId())) {
                listener.onError(ad, new AdError(AdError.INVALID_PARAMETERS_CODE, "Invalid placement id"));
            } else if (networks.Fill.noFill) {
                listener.onError(ad, new AdError(1001, "No fill"));
            } else {
                onLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
