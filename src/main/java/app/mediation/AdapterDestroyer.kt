/*
 * Wraps BaseAdAdapter.destroy as a one-argument function, with one shared instance held in the
 * companion object.
 */
package app.mediation

/**
 * Destroys the given adapter
 */
class AdapterDestroyer : Function1<BaseAdAdapter, Unit> {

    override fun invoke(adapter: BaseAdAdapter) =
        adapter.destroy()

    companion object {
        val instance = AdapterDestroyer()
    }
}
