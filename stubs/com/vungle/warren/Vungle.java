// Stand-in for Vungle's full-screen API: placements load when asked and play once loaded (started, viewed, clicked, rewarded, ended).
package com.vungle.warren;

import android.content.Context;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Vungle {
    static Context context;
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static void init(Context appContext) { context = appContext; }

    static String key(String id, String markup) { return markup == null ? id : id + "|" + markup; }

    public static void loadAd(String id, String markup, AdConfig config, LoadAdCallback callback) {
        if (networks.Fill.noFill) { if (callback != null) callback.onError(id, new Exception("No fill")); return; }
        loaded.add(key(id, markup));
        if (callback != null) callback.onAdLoad(id);
    }

    public static boolean canPlayAd(String id) { return loaded.contains(key(id, null)); }
    public static boolean canPlayAd(String id, String markup) { return loaded.contains(key(id, markup)); }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) { playAd(id, null, config, callback); }

    public static void playAd(String id, String markup, AdConfig config, PlayAdCallback callback) {
        if (!loaded.remove(key(id, markup))) { if (callback != null) callback.onError(id, new IllegalStateException("not loaded")); return; }
        if (callback == null) return;
        callback.onAdStart(id);
        callback.onAdViewed(id);
        // Every play reports a click and a reward in this stub, whereas Vungle sends onAdClick
        // only on a tap and onAdRewarded only when a rewarded ad is earned.
        callback.onAdClick(id);
        callback.onAdRewarded(id);
        callback.onAdEnd(id);
    }
}
