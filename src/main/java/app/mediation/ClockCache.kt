/*
 * Pairs a clock helper with an insertion-ordered map of untyped keys and values.
 */
package app.mediation

import com.fyber.fairbid.internal.Utils

class ClockCache(val clockHelper: Utils.a_2) {
    val cache = LinkedHashMap<Any?, Any?>()
}
