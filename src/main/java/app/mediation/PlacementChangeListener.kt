package app.mediation

import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.sdk.placements.IPlacementsHandler

class PlacementChangeListener(
    val owner: AvailabilityChecker
) : EventStream.EventListener<IPlacementsHandler.PlacementChangeEvent> {
    /**
     * Passes the placements of each change event to the owner. It returns whatever
     * updatePlacements returns.
     */
    override fun onEvent(event: IPlacementsHandler.PlacementChangeEvent) =
        owner.updatePlacements(event.placements)
}
