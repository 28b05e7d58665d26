// Stand-in for Vungle's banners: a banner loads when asked; a loaded one gives its view.
package com.vungle.warren;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Banners {
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static void loadBanner(String id, BannerAdConfig config, LoadAdCallback callback) { loadBanner(id, null, config, callback); }

    /**
     * Calls back at once on the caller's thread, whereas Vungle's SDK fetches the ad over the
     * network and calls back later.
     */
    public static void loadBanner(String id, String markup, BannerAdConfig config, LoadAdCallback callback) {
        if (networks.Fill.noFill) { if (callback != null) callback.onError(id, new Exception("No fill")); return; }
        loaded.add(Vungle.key(id, markup));
        if (callback != null) callback.onAdLoad(id);
    }

    public static VungleBanner getBanner(String id, BannerAdConfig config, PlayAdCallback callback) { return getBanner(id, null, config, callback); }

    public static VungleBanner getBanner(String id, String markup, BannerAdConfig config, PlayAdCallback callback) {
        return loaded.remove(Vungle.key(id, markup)) && Vungle.context != null ? new VungleBanner(Vungle.context, id, callback) : null;
    }
}
