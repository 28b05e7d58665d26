// Stand-in for FairBid's UserSessionTracker: counts impressions per ad type in the current session.
package com.fyber.fairbid.sdk.session;

import com.fyber.fairbid.internal.Constants;
import java.util.EnumMap;
import java.util.Map;

public class UserSessionTracker {
    public static class Session {
        private final Map<Constants.AdType, Integer> impressions = new EnumMap<>(Constants.AdType.class);
        public final long startedAt = System.currentTimeMillis();
        public final String id = java.util.UUID.randomUUID().toString();
        public synchronized int impressionsFor(Constants.AdType adType) { return impressions.getOrDefault(adType, 0); }
        public synchronized void trackImpression(Constants.AdType adType) { impressions.merge(adType, 1, Integer::sum); }
    }

    private Session current = new Session();
    private long backgroundSince;

    public Session getCurrentSession() { return current; }
    public void trackBackground() { backgroundSince = System.currentTimeMillis(); }
    public void start() { current = new Session(); }
    public long getBackgroundSince() { return backgroundSince; }
}
