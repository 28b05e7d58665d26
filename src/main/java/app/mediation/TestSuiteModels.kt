package app.mediation

/** One ad unit of a test-suite placement. */
data class TestSuiteAdUnit(val id: Int, val name: String, val instanceId: String)

typealias PlacementModel = TestSuitePlacement

/** Where the placements to list go (after a search, for instance). */
fun interface PlacementsView {
    fun updatePlacements(placements: List<PlacementModel>)
}

typealias PlacementsScreen = PlacementsView
typealias ResultsListener = PlacementsView
