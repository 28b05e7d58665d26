// Stand-in for FairBid's placements handler interface: placement changes to its listeners.
package com.fyber.fairbid.sdk.placements;

import java.util.List;

public interface IPlacementsHandler {
    interface IPlacementsListener { void onPlacementsChanged(PlacementChangeEvent event); }

    final class PlacementChangeEvent {
        public final List<Placement> placements;
        public PlacementChangeEvent(List<Placement> placements) { this.placements = placements; }
        public List<Placement> getPlacements() { return placements; }
    }

    List<Placement> getPlacements();
}
