// Stand-in for FairBid's PlacementsHandler: the configured placements by id.
package com.fyber.fairbid.sdk.placements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class PlacementsHandler implements IPlacementsHandler {
    private final Map<Integer, Placement> placements = new LinkedHashMap<>();
    private final Map<IPlacementsListener, Executor> listeners = new ConcurrentHashMap<>();

    public synchronized void setPlacements(List<Placement> list) {
        placements.clear();
        for (Placement p : list) placements.put(p.getId(), p);
        for (Map.Entry<IPlacementsListener, Executor> l : listeners.entrySet()) l.getValue().execute(l.getKey()::onPlacementUpdated);
    }

    @Override public void addPlacementsListener(Executor executor, IPlacementsListener listener) {
        listeners.put(listener, executor);
        if (isLoaded()) listener.onPlacementUpdated();
    }

    @Override public void removePlacementsListener(IPlacementsListener listener) { listeners.remove(listener); }

    public synchronized Placement getPlacementForId(int id) {
        Placement p = placements.get(id);
        return p == null ? Placement.DUMMY_PLACEMENT : p;
    }

    @Override public synchronized List<Placement> getPlacements() { return new ArrayList<>(placements.values()); }
    public synchronized boolean isLoaded() { return !placements.isEmpty(); }
}
