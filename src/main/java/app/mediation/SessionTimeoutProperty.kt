/*
 * An observable Long that accepts only one change, from -1 to a value greater than the placement's
 * request timestamp. For example, with a request timestamp of 100, a change from -1 to 150 is
 * kept, and a later change from 150 to 200 is rejected.
 */
package app.mediation

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class SessionTimeoutProperty(initialValue: Long, private val placement: PlacementShow) :
    ObservableProperty<Long>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: Long, newValue: Long): Boolean =
        newValue > placement.requestTimestamp && oldValue == -1L
}
