// Stand-in for Meta Audience Network: AdView (banner). A placement id loads; an empty one gives the invalid-parameters
// error. The listener hears it on the main looper; a loaded banner reports its clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener l = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (TextUtils.isEmpty(placementId)) {
                l.onError(this, new AdError(AdError.INVALID_PARAMETERS_CODE, "Invalid placement id"));
            } else if (networks.Fill.noFill) {
                l.onError(this, new AdError(1001, "No fill"));
            } else {
                // No creative is added and onLoggingImpression is never called, unlike Audience
                // Network, which renders the ad here; only the height is reserved.
                setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
                setOnClickListener(v -> l.onAdClicked(this));
                l.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
