/*
 * An AdListener that only stores a cached marketplace banner ad together with a BannerEventHandler
 * and declares no methods of its own.
 */
package app.mediation;

import listeners.AdListener;

public final class ListenerPair implements AdListener {
    public final MarketplaceCachedBannerAd ad;
    public final BannerEventHandler listener;

    public ListenerPair(MarketplaceCachedBannerAd ad, BannerEventHandler listener) {
        this.ad = ad;
        this.listener = listener;
    }
}
