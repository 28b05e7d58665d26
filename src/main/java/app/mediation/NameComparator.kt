/*
 * Orders PlacementModel objects by their names lowercased in Locale.US; any other argument type
 * throws ClassCastException.
 */
package app.mediation

import java.util.Comparator
import java.util.Locale

class NameComparator : Comparator<Any> {
     override fun compare(o1: Any, o2: Any): Int {
        return compareValues(
            (o1 as PlacementModel).name.lowercase(Locale.US),
            (o2 as PlacementModel).name.lowercase(Locale.US)
        )
    }
}
