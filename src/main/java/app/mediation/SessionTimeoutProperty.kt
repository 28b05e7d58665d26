package app.mediation

import bc.i_2
import xb.a_2

internal class SessionTimeoutProperty(initialValue: Long, private val placement: PlacementShow) :
    a_2<Long>(initialValue) {

    /**
     * True only while the old value is still -1 and the new value is later than requestTimestamp.
     */
    override fun beforeChange(property: i_2<*>, oldValue: Long, newValue: Long): Boolean =
        newValue > placement.requestTimestamp && oldValue == -1L
}
