// Stand-in for Verve HyBid's ad view base: a view that loads an ad and tells its listener, and of its clicks.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class PNAdView extends FrameLayout {
    public interface Listener {
        default void onAdLoaded() { }
        default void onAdLoadFailed(Throwable error) { }
        default void onAdImpression() { }
        default void onAdClick() { }
    }

    public PNAdView(Context context) { super(context); }

    public void load(String zoneId, Listener listener) {
        if (listener == null) return;
        if (networks.Fill.noFill) { listener.onAdLoadFailed(new Exception("No fill")); return; }
        setOnClickListener(v -> listener.onAdClick());
        listener.onAdLoaded();
    }
    public void destroy() { removeAllViews(); }
}
