// Stand-in for Firebase components' lazy set (renamed): providers kept until the set is made, then their values.
package deferred

import provider.ValueProvider

class DeferredSet<T> {
    @Volatile var values: MutableSet<T>? = null
    val providers: MutableList<ValueProvider<T>> = ArrayList()

    /** Makes the set from the providers kept so far. */
    @Synchronized fun resolve(): Set<T> = values ?: providers.mapTo(LinkedHashSet()) { it.get() }.also { values = it; providers.clear() }
}
