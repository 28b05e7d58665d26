package app.mediation

import com.fyber.fairbid.internal.Constants

data class TestSuitePlacement(
    val name: String,
    val id: Int,
    val adType: Constants.AdType,
    val adUnits: List<TestSuiteAdUnit>,
    val isMrec: Boolean
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    val idString = id.toString()

    /** The test suite's view of a configured placement: each ad unit with the instance ids of its networks. */
    constructor(placement: com.fyber.fairbid.sdk.placements.Placement) : this(placement.name, placement.id, placement.adType,
        placement.adUnits.map { TestSuiteAdUnit(it.id, it.name, it.networkModels.joinToString(" ") { m -> m.instanceId }) }, placement.isMrec)
}
