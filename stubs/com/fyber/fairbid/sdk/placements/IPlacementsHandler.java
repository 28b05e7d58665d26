// Stand-in for FairBid's placements handler interface: placement changes to its listeners.
package com.fyber.fairbid.sdk.placements;

import java.util.List;
import java.util.concurrent.Executor;

public interface IPlacementsHandler {
    /** Told on its executor when the placements change (and at once, when added, of those already loaded). */
    interface IPlacementsListener { void onPlacementContentUpdated(); void onPlacementUpdated(); }

    final class PlacementChangeEvent {
        public final List<Placement> placements;
        public PlacementChangeEvent(List<Placement> placements) { this.placements = placements; }
        public List<Placement> getPlacements() { return placements; }
    }

    List<Placement> getPlacements();
    void addPlacementsListener(Executor executor, IPlacementsListener listener);
    void removePlacementsListener(IPlacementsListener listener);
}
