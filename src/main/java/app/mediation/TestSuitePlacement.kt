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
}
