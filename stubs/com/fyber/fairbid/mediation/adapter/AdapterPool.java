// Stand-in for FairBid's AdapterPool: the started network adapters by canonical name.
package com.fyber.fairbid.mediation.adapter;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterPool {
    private final Map<String, NetworkAdapter> adapters = new LinkedHashMap<>();
    /** The adapters' start while it is pending; null when none is. */
    public volatile com.fyber.fairbid.common.concurrency.SettableFuture<Boolean> s;
    /** Why adapters failed to start, by canonical name. */
    public final Map<String, app.mediation.AdapterStartFailureReason> startFailureReasons = new java.util.concurrent.ConcurrentHashMap<>();

    public synchronized void add(NetworkAdapter adapter) { adapters.put(adapter.getCanonicalName(), adapter); NetworkAdapter.register(adapter); }

    /** The adapter of that name; started only: the started ones alone. */
    public synchronized NetworkAdapter a(String name, boolean started) {
        NetworkAdapter a = adapters.get(name);
        return a == null || (started && !a.isInitialized()) ? null : a;
    }

    /** An adapter's start ended; a failed start is logged. */
    public static void c(AdapterPool pool, Boolean started, Throwable error) {
        if (error != null) com.fyber.fairbid.internal.Logger.debug("Adapter start failed - " + error);
    }

    public NetworkAdapter getAdapter(String name, Boolean started) { return a(name, started != null && started); }

    public synchronized List<NetworkAdapter> getAll() { return new ArrayList<>(adapters.values()); }
}
