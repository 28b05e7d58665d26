package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.Executor

/** The state of a placement's exchange fallback fill. */
interface AdStateMachine {
    enum class AdState { REQUESTING, LOADING, LOADED, NOT_LOADED }

    fun interface AdStateObserver {
        fun onStateChanged(oldState: AdState, newState: AdState)
    }

    /** The loaded fill, or null; the callback gets the auction result behind it. */
    fun load(loaderMediationRequest: MediationRequest, callback: (auctionResult: AuctionResult) -> Unit): NetworkResult?
    fun cancel()
    fun getAuctionResult(): AuctionResult?
    fun setListener(listener: AdStateObserver)
    fun removeObserver(listener: AdStateObserver) {}
    fun getStatus(): AdState
    fun getPrice(): Double?
    fun isReady(): Boolean
    fun hasExchangeMarkup(): Boolean = false
}

/** The exchange fallback: a marketplace fill loaded beside the waterfall and kept for a failed request or show. */
class ExchangeFallbackLoader(private val executor: Executor) : AdStateMachine {
    private val fill = SettableFuture.create<NetworkResult?>()
    private var auctionResult: AuctionResult? = null
    private var observer: AdStateMachine.AdStateObserver? = null
    @Volatile private var status = AdStateMachine.AdState.NOT_LOADED

    fun setStatus(newState: AdStateMachine.AdState) {
        val old = status
        status = newState
        observer?.onStateChanged(old, newState)
    }

    /** Loads the exchange's markup: the fetch's result makes the fill LOADED or NOT_LOADED. */
    fun start(fetch: SettableFuture<NetworkResult>, result: AuctionResult) {
        auctionResult = result
        setStatus(AdStateMachine.AdState.LOADING)
        fetch.addListener(ExchangeFallbackCallback(this, fill), executor)
    }

    private fun loaded(): NetworkResult? = if (status == AdStateMachine.AdState.LOADED) fill.get() else null

    override fun load(loaderMediationRequest: MediationRequest, callback: (auctionResult: AuctionResult) -> Unit): NetworkResult? =
        loaded()?.also { callback(auctionResult!!) }

    override fun cancel() = setStatus(AdStateMachine.AdState.NOT_LOADED)
    override fun getAuctionResult(): AuctionResult? = auctionResult.takeIf { status == AdStateMachine.AdState.LOADED }
    override fun setListener(listener: AdStateMachine.AdStateObserver) { observer = listener }
    override fun removeObserver(listener: AdStateMachine.AdStateObserver) { if (observer === listener) observer = null }
    override fun getStatus() = status
    override fun getPrice(): Double? = loaded()?.pricingValue
    override fun isReady() = status == AdStateMachine.AdState.LOADED
    override fun hasExchangeMarkup() = auctionResult != null
}
