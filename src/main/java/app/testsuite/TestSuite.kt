package app.testsuite

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.graphics.Color
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.common.concurrency.a_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** A test-suite screen with an action button (the splash's "continue"). */
fun interface TestSuiteScreen {
    fun onActionClick()
}

/** A banner shown in the test suite: its container, and who hears it closed. */
class AdContainer(val container: ViewGroup?, val listener: Listener) {
    fun interface Listener {
        fun onClosed(byUser: Boolean)
    }
}

/** Gives the display of a request's show. */
fun interface DisplayProvider {
    fun display(request: MediationRequest): AdDisplay
}

/** Shows a test-suite placement's ad: its display, then the start. */
abstract class AdController(val request: MediationRequest, val displayProvider: DisplayProvider) {
    abstract fun start()

    companion object {
        @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}

/** Requests the placement through the mediation manager, then shows it into its own display. */
class AdControllerImpl private constructor(request: MediationRequest, private val display: AdDisplay) :
    AdController(request, DisplayProvider { display }) {
    constructor(request: MediationRequest) : this(request, AdDisplay.newBuilder().build())

    override fun start() {
        val manager = MediationManager.instance
        manager.a(request, null).addListener({ _, error ->
            if (error != null) display.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            else manager.show(request.placementId) { _, show, _ ->
                EventStream.bind(show.adDisplay.displayEventStream, display.displayEventStream, executor)
                a_2.a(show.adDisplay.closeListener, display.closeListener, executor)
            }
        }, executor)
    }
}

/** A view holder of a test-suite row with its controller. */
class AdControllerHolder(val controller: AdController)

typealias PlacementDetails = app.mediation.RequestData
typealias EventDispatcher = app.mediation.AdEventDispatcher

/** A test-suite screen drawn from its views: a title and a close button. */
open class SimpleTestSuiteFragment(private val title: String) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
        }
}

class MainFragment : SimpleTestSuiteFragment("FairBid Test Suite")
typealias NetworkFragment = app.mediation.NetworkStatusFragment
class HomeFragment : SimpleTestSuiteFragment("Placements")
class InfoFragment : SimpleTestSuiteFragment("Info")

/** A full-screen placement's details: request it, then show it once available. */
class FullScreenPlacementDetailsFragment : app.mediation.BasePlacementFragment() {
    /** The placement shown: its id and ad type. */
    class AvailablePlacement(val placementId: Int, val adType: Constants.AdType)

    lateinit var progressSpinnerPlacementRequest: ProgressBar
    lateinit var requestPlacementButton: Button
    lateinit var showPlacementButton: Button
    lateinit var impressionText: TextView
    private val interstitialListener = app.mediation.PlacementInterstitialListener(this)
    private val rewardedListener = app.mediation.PlacementRewardedListener(this)

    fun currentPlacement() = AvailablePlacement(arguments.getInt("placement_id"), Constants.AdType.valueOf(arguments.getString("ad_type")!!))

    override fun addControls(column: LinearLayout) {
        requestPlacementButton = Button(column.context).apply { text = "Request"; setOnClickListener(app.listeners.ActionClickListener(this@FullScreenPlacementDetailsFragment, 21)) }
        progressSpinnerPlacementRequest = ProgressBar(column.context).apply { visibility = View.GONE }
        showPlacementButton = Button(column.context).apply { text = "Show"; isEnabled = false; setOnClickListener(com.applovin.impl.a.a.b_2(this@FullScreenPlacementDetailsFragment, 21)) }
        impressionText = TextView(column.context).apply { setTextColor(Color.BLACK) }
        listOf(requestPlacementButton, progressSpinnerPlacementRequest, showPlacementButton, impressionText).forEach { column.addView(it) }
    }

    private fun requestDone() {
        progressSpinnerPlacementRequest.visibility = View.GONE
        requestPlacementButton.isEnabled = true
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    /** The placement is available: the fill's impression shows, and the placement can be shown. */
    fun onAdAvailable(data: ImpressionData) {
        requestDone()
        showPlacementButton.isEnabled = true
        impressionText.text = app.mediation.ImpressionAction.impressionText(data)
    }

    /** The impression data of the placement's fill, once requested. */
    fun impressionData(): ImpressionData? = MediationManager.running()?.results?.get(currentPlacement().placementId)
        ?.takeIf { it.isDone }?.get()?.winner()?.let { app.mediation.NetworkImpressionData(it, it.cpm, 1) }

    fun onAdUnavailable() {
        requestDone()
        auctionNoFillContainer.visibility = View.VISIBLE
    }

    fun onAdHidden() {
        showPlacementButton.isEnabled = false
        impressionText.text = ""
    }

    fun onRequestStarted() {
        placementRequestStatus.root.visibility = View.VISIBLE
        auctionNoFillContainer.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        MediationManager.running()?.listeners?.run {
            if (currentPlacement().adType == Constants.AdType.REWARDED) rewardedListener.set(this@FullScreenPlacementDetailsFragment.rewardedListener)
            else interstitialListener.set(this@FullScreenPlacementDetailsFragment.interstitialListener)
        }
    }
}
