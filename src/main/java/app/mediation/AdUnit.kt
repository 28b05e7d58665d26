package app.mediation

import com.fyber.fairbid.mediation.display.NetworkModel

/** One ad unit of a placement: its networks by category, its auction and its fallback order. */
class AdUnit @JvmOverloads constructor(
    val id: Int,
    val name: String,
    val auctionUrl: String,
    val networks: Map<MediationType, List<NetworkModel>>,
    val placementType: WaterfallFallbackOrder = WaterfallFallbackOrder.WATERFALL_ONLY,
    settings: Map<String, Any?> = emptyMap(),
) {
    val networkModels get() = networks.values.flatten()
    val settings: DefaultValueStore = NoOpState().apply { values.putAll(settings) }

    companion object {
        /** No ad unit: no networks, no auction. */
        @JvmField val NONE = AdUnit(0, "", "", emptyMap())
    }
}
