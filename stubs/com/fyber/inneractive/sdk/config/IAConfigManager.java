// Stand-in for Fyber Marketplace's configuration manager: listeners run once the configuration is ready.
package com.fyber.inneractive.sdk.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IAConfigManager {
    public interface OnConfigurationReadyAndValidListener { void onConfigurationReadyAndValid(boolean valid); }

    private static final List<OnConfigurationReadyAndValidListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(OnConfigurationReadyAndValidListener listener) { listeners.add(listener); }

    /** Checks the configuration (always ready here) and tells the waiting listeners once. */
    public static void a() {
        for (OnConfigurationReadyAndValidListener l : listeners) { listeners.remove(l); l.onConfigurationReadyAndValid(true); }
    }
}
