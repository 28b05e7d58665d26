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

/** How the test suite was opened. */
enum class OpeningMethod(val value: String) { API("api"), SHAKE("shake") }

/** The app the test suite describes. */
class AppInfo(val appId: String, val appName: String? = null)

/** Draws the test suite's screens. */
interface TestSuitePresenter {
    fun present()
}
