/*
 * Filters test-suite placements by a text query and posts the result to a handler. A
 * PlacementFilterTask narrows the list one query term at a time and then posts the filtered list
 * through its result handler. PlacementSearch keeps the two handlers, the full list and the
 * current task, which starts as the EMPTY task.
 */
package app.mediation

import android.os.Handler

class PlacementSearch(
    val searchHandler: Handler,
    val callbackHandler: Handler,
    val placements: List<TestSuitePlacement>
) {
    var searchTask: PlacementFilterTask = PlacementFilterTask.EMPTY

    class PlacementFilterTask(
        val placements: List<TestSuitePlacement>,
        val query: String,
        filter: PlacementsScreen?,
        val resultHandler: Handler?
    ) : Runnable {
        val filter: PlacementsView? = filter

        override fun run() {
            var filteredPlacements = placements

            // An empty query leaves the full list unchanged.
            if (query.isNotEmpty()) {
                // every space-separated term has to match one of the placement's search strings
                query.split(" ").forEach { q ->
                    filteredPlacements = filteredPlacements.filter { placement ->
                        val searchStrings = sequenceOf(
                            sequenceOf(
                                placement.name,
                                placement.id.toString(),
                                placement.adType.toString()
                            ),
                            placement.adUnits.asSequence().map { adUnit -> listOf(adUnit.instanceId) }.flatten()
                        ).flatten()

                        // Matching is a case-insensitive substring test. For the query "ban 12", a
                        // placement named "Banner" with id 123 passes, because each term matches
                        // one of its strings. An empty term, produced by two adjacent spaces,
                        // matches every string and so filters nothing.
                        searchStrings.any { searchString ->
                            searchString.contains(q, true)
                        }
                    }
                }
            }

            val handler = resultHandler
            // With no result handler, as in EMPTY, the filtering still runs but nothing is posted.
            if (handler != null) {
                handler.post(AdDisplayRunnable(2, this, filteredPlacements))
            }
        }

        companion object {
            /**
             * A placeholder task with no placements, an empty query, and no view or handler.
             */
            @JvmField
            val EMPTY = PlacementFilterTask(
                emptyList(),
                "",
                null,
                null
            )
        }
    }
}
