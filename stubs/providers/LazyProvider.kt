// Stand-in for Play Core's lazy provider (renamed): the value made on first get.
package providers

class LazyProvider<T>(make: () -> T) {
    private val value by lazy(make)
    fun get(): T = value
}
