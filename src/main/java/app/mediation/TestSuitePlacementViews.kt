/*
 * Builds a test suite's placement details screens out of views made in code. A base fragment lays
 * out a back button, the placement's name, a three-step request progress, an auction summary, a
 * no-fill note and a waterfall list, and subclasses insert their own controls in the middle. While
 * started, the base fragment takes event bus messages 15, 17 and 36, and the banner screen also
 * sets itself as the running mediation's banner listener; both let go in onStop. Posted Runnables
 * change views on the main looper, and row holders bind a row's views and then draw them from an
 * Observable controller.
 */
package app.mediation

import android.app.Fragment
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import app.listeners.ClickDispatcher
import app.testsuite.FullScreenPlacementDetailsFragment
import com.applovin.impl.a.a.b_2
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable

/** The progress of a placement's request: three steps, each a marker, an icon and a text, and the outcome's image. */
class PlacementRequestStatus(context: Context) {
    val activeColor = Color.BLACK
    /** A grey that stays readable on the white screen. */
    val inactiveColor = 0xff767676.toInt()
    /**
     * Root starts GONE; the banner listener's onRequestStart makes it visible for this screen's
     * placement.
     */
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
    val statusImage = ImageView(context).apply { visibility = View.GONE }
    /**
     * Each step becomes one row in root, in the order Request, Waterfall, Auction: a marker 8 by
     * 40 pixels, an icon 40 by 40 and the text. The text starts grey and the marker black.
     */
    private val steps = listOf("Request", "Waterfall", "Auction").map { name ->
        Triple(TextView(context).apply { text = name; setTextColor(inactiveColor) }, ImageView(context), View(context).apply { setBackgroundColor(activeColor) })
            .also { (text, icon, marker) ->
                root.addView(LinearLayout(context).apply { addView(marker, 8, 40); addView(icon, 40, 40); addView(text) })
            }
    }
    /**
     * Indexes 0 to 2 follow the order of the names above.
     */
    val firstStepText = steps[0].first
    val firstStepIcon = steps[0].second
    val firstStepMarker = steps[0].third
    val secondStepText = steps[1].first
    val secondStepIcon = steps[1].second
    val secondStepMarker = steps[1].third
    val thirdStepText = steps[2].first
    val thirdStepIcon = steps[2].second
    val thirdStepMarker = steps[2].third

    init {
        // Added after the three step rows, so the outcome's image sits below them at 48 by 48
        // pixels, hidden until shown.
        root.addView(statusImage, 48, 48)
    }
}

/** A line of a placement's waterfall or of its custom instances, with its state. */
data class LineItem(val networkName: String?, val instanceId: String, val state: Any?, val info: String?) {
    /**
     * ArrayAdapter's simple row shows this text. For example, ("Net", "42", LOADING, null) shows
     * "Net (42): LOADING", and with info "0.5" it shows "Net (42): LOADING, 0.5".
     */
    override fun toString() = "$networkName ($instanceId): $state" + (info?.let { ", $it" } ?: "")
}

class LineItemAdapter(context: Context) : ArrayAdapter<LineItem>(context, android.R.layout.simple_list_item_1) {
    /**
     * Replaces the whole contents and keeps the given order.
     */
    fun setItems(items: List<LineItem>) {
        clear()
        addAll(items)
    }
}

/** A text section of the details screen. */
class ViewSection(val root: TextView)

/**
 * A placement's details: the request's progress, the auction's outcome and the waterfall; the screens of full-screen
 * and banner placements add their own controls.
 */
abstract class BasePlacementFragment : Fragment() {
    /**
     * The states that updateLineItemState stores in a LineItem's state.
     */
    enum class LineItemState { LOADING, ELIGIBLE_FOR_AUCTION, ELIGIBLE_FOR_WEB_BIDDING, INELIGIBLE_FOR_WEB_BIDDING, INVALID, NOT_DISPLAYABLE, DISPLAYABLE, SKIPPED }

    /**
     * currentRequest wraps requestId in a new RequestInfo on each call.
     */
    class RequestInfo(val id: Int)

    lateinit var placementRequestStatus: PlacementRequestStatus
    lateinit var auctionSummary: ViewSection
    lateinit var auctionNoFillContainer: View
    lateinit var waterfallInstancesListAdapter: LineItemAdapter
    lateinit var nonTraditionalInstancesListAdapter: LineItemAdapter
    lateinit var backButton: Button
    var lineItems: List<LineItem> = emptyList()
    var nonTraditionalInstances: List<LineItem> = emptyList()
    /** The id of the request this screen made last; the progress of other requests is not shown. */
    var requestId = 0
    /**
     * Registered for message 36 in onStart; it is given this fragment.
     */
    private val lineItemCallback = WaterfallMessageCallback(this, 1)
    /**
     * Registered for message 15 in onStart; it is given this fragment.
     */
    private val requestStartCallback = InstanceStatusHandler(this, 0)
    /** The waterfall of this placement's request ended (message 17: arg1 the placement, obj its outcome): its step is lit. */
    private val waterfallCallback = Handler.Callback { message ->
        if (message.arg1 == placement().id) placementRequestStatus.let {
            // Messages for other placements change nothing but still count as handled.
            it.secondStepMarker.visibility = View.VISIBLE
            it.secondStepText.setTextColor(it.activeColor)
            it.secondStepIcon.visibility = View.VISIBLE
            // An obj equal to FILL gives the fill icon. Any other obj, null included, gives the
            // no-fill icon.
            it.secondStepIcon.setImageResource(if (message.obj == Waterfall.FetchOutcome.FILL) R.drawable.fb_instance_fill else R.drawable.fb_instance_no_fill)
        }
        // Returning true marks the message as handled by this callback.
        true
    }

    /**
     * Looks the placement up by the name in the arguments on every call, so it needs the arguments
     * that newInstance sets. The !! throws when the repository has no placement of that name.
     */
    fun placement() = TestSuiteRepository.getInstance().findPlacement(arguments.getString("PLACEMENT_NAME"))!!
    /**
     * A missing ad unit gives id 0 (getInt's default) and name "". The instance id is always
     * empty.
     */
    fun adUnit() = TestSuiteAdUnit(arguments.getInt("ad_unit_id"), arguments.getString("ad_unit_name") ?: "", "")
    fun currentRequest() = RequestInfo(requestId)

    /** The line of a waterfall instance was updated. */
    open fun onInstanceUpdated(instanceId: String) = waterfallInstancesListAdapter.notifyDataSetChanged()

    /** The screen's own controls, below the header. */
    abstract fun addControls(column: LinearLayout)

    /**
     * The fields that addControls may use are set before it is called. The list adapters are made
     * after it, so a subclass must not touch them in addControls, or the lateinit read throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        backButton = Button(context).apply { id = R.id.back; text = "Back"; setOnClickListener(ClickDispatcher(this@BasePlacementFragment, 14)) }
        column.addView(backButton)
        column.addView(TextView(context).apply {
            id = R.id.text_placement_name
            setTextColor(Color.BLACK)
            // For example, a placement "Main" with id 7 and type BANNER shows "Main (id: 7,
            // BANNER)".
            text = placement().let { "${it.name} (id: ${it.id}, ${it.adType})" }
        })
        placementRequestStatus = PlacementRequestStatus(context).also { column.addView(it.root) }
        auctionSummary = ViewSection(TextView(context).apply { setTextColor(Color.BLACK) }).also { column.addView(it.root) }
        auctionNoFillContainer = TextView(context).apply { text = "No fill"; setTextColor(Color.RED); visibility = View.GONE }
        column.addView(auctionNoFillContainer)
        // The subclass's controls land between the no-fill note and the waterfall list.
        addControls(column)
        waterfallInstancesListAdapter = LineItemAdapter(context)
        nonTraditionalInstancesListAdapter = LineItemAdapter(context)
        // Height 0 with weight 1 lets the list take whatever height the column has left below the
        // fixed views.
        column.addView(ListView(context).apply { adapter = waterfallInstancesListAdapter }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return column
    }

    override fun onStart() {
        super.onStart()
        // Receivers exist only between onStart and onStop, so messages sent while the screen is
        // stopped are not seen.
        EventBus.registerReceiver(15, requestStartCallback)
        EventBus.registerReceiver(17, waterfallCallback)
        EventBus.registerReceiver(36, lineItemCallback)
    }

    override fun onStop() {
        // Each receiver registered in onStart is removed before the superclass stops the fragment.
        EventBus.unregisterReceiver(15, requestStartCallback)
        EventBus.unregisterReceiver(17, waterfallCallback)
        EventBus.unregisterReceiver(36, lineItemCallback)
        super.onStop()
    }

    companion object {
        /**
         * One main-looper Handler shared by every details screen. post returns whether the task
         * was queued.
         */
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic fun post(task: Runnable) = main.post(task)

        /** The details screen of a placement (for one of its ad units, when given). */
        @JvmStatic fun newInstance(placement: PlacementModel, adUnit: TestSuiteAdUnit?): Fragment =
            (if (placement.adType == Constants.AdType.BANNER) BannerPlacementDetailsFragment() else FullScreenPlacementDetailsFragment()).apply {
                arguments = Bundle().apply {
                    putString("PLACEMENT_NAME", placement.name)
                    putInt("placement_id", placement.id)
                    putString("ad_type", placement.adType.name)
                    putBoolean("IS_MREC", placement.isMrec)
                    (adUnit ?: placement.adUnits.firstOrNull())?.let { putInt("ad_unit_id", it.id); putString("ad_unit_name", it.name) }
                }
            }

        @JvmStatic fun updateLineItemState(items: List<LineItem>, networkName: String, instanceId: String, state: LineItemState, info: String?) =
            items.filterNot { it.instanceId == instanceId } + LineItem(networkName, instanceId, state, info)

        @JvmStatic fun withUpdatedState(items: List<LineItem>, frequencyId: Int, instanceId: String, state: Int, cpm: Double?) =
            items.filterNot { it.instanceId == instanceId } + LineItem(frequencyId.toString(), instanceId, state, cpm?.toString())
    }
}

typealias InstanceOwner = BasePlacementFragment
typealias PlacementDetailsFragment = FullScreenPlacementDetailsFragment
typealias PlacementTestFragment = BannerPlacementDetailsFragment

/** How a placement's auction ended. */
enum class AuctionFinishState { SUCCESS, FAILURE, NO_FILL, NO_CONNECTION }

/** A banner placement's details: show it (in the screen's medium-rectangle space when it is one) and destroy it. */
class BannerPlacementDetailsFragment : BasePlacementFragment() {
    lateinit var progressSpinnerPlacementShow: ProgressBar
    lateinit var showPlacementButton: Button
    lateinit var destroyPlacementButton: Button
    lateinit var bannerSpacePlaceHolderView: View
    lateinit var mrecPlaceholder: FrameLayout
    lateinit var mrecOverlay: Button
    lateinit var impressionText: TextView
    /**
     * Read from MediationManager's instance on every access.
     */
    val requester get() = MediationManager.instance.bannerController
    /**
     * One listener per screen. It ignores callbacks for other placements.
     */
    private val listener = TestSuiteBannerListener(this)

    override fun addControls(column: LinearLayout) {
        val context = column.context
        showPlacementButton = Button(context).apply { text = "Show" }
        // Destroy starts disabled and Show enabled, the same states the listener's onError sets.
        destroyPlacementButton = Button(context).apply { text = "Destroy"; isEnabled = false }
        progressSpinnerPlacementShow = ProgressBar(context).apply { visibility = View.GONE }
        impressionText = TextView(context).apply { setTextColor(Color.BLACK) }
        mrecPlaceholder = FrameLayout(context)
        // Both names point to the same FrameLayout, so hiding or showing one does it to the other.
        bannerSpacePlaceHolderView = mrecPlaceholder.apply { visibility = View.GONE }
        // The Close overlay stays hidden until onShow finds the IS_MREC argument set.
        mrecOverlay = Button(context).apply { text = "Close"; visibility = View.GONE; setOnClickListener(b_2(this@BannerPlacementDetailsFragment, 24)) }
        showPlacementButton.setOnClickListener(ClickDispatcher(this, 16))
        listOf(showPlacementButton, destroyPlacementButton, progressSpinnerPlacementShow, impressionText, mrecPlaceholder, mrecOverlay)
            .forEach { column.addView(it) }
        destroyPlacementButton.setOnClickListener {
            // Destroys the banner by placement id and clears the impression, overlay and no-fill
            // note. The buttons then go back to their starting states.
            requester.destroyBanner(placement().id)
            resetViews()
            destroyPlacementButton.isEnabled = false
            showPlacementButton.isEnabled = true
        }
    }

    fun resetViews() {
        impressionText.text = ""
        mrecOverlay.visibility = View.GONE
        auctionNoFillContainer.visibility = View.GONE
    }

    /** The medium rectangle's overlay was closed: the space for the banner is shown again. */
    fun onOverlayHidden() {
        bannerSpacePlaceHolderView.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // When no mediation is running, nothing is set.
        MediationManager.running()?.listeners?.bannerListener?.set(listener)
    }

    override fun onStop() {
        // compareAndSet clears the listener only if it is still this screen's, so a listener set
        // later by another screen is kept.
        MediationManager.running()?.listeners?.bannerListener?.compareAndSet(listener, null)
        super.onStop()
    }
}

/** Posted tasks of the details screens: 3 clears a banner screen's impression. */
class FragmentTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Kinds other than 3 do nothing. For kind 3, a target that is not a banner screen makes
        // the cast throw.
        if (kind == 3) (target as BannerPlacementDetailsFragment).impressionText.text = ""
    }
}

/** Shows a shown banner's impression on its screen. */
class ImpressionAction(private val fragment: BannerPlacementDetailsFragment, private val data: ImpressionData) : Runnable {
    override fun run() {
        fragment.impressionText.text = impressionText(data)
    }

    companion object {
        /**
         * For example, demand source "X", type BANNER, net payout 0.01 and depth 3 give "X -
         * BANNER, net payout 0.01, depth 3".
         */
        @JvmStatic fun impressionText(data: ImpressionData) =
            "${data.demandSource} - ${data.placementType}, net payout ${data.netPayout}, depth ${data.impressionDepth}"
    }
}

/** A network instance as a row of the network screen: its views, redrawn from its controller while bound. */
abstract class AdViewHolder<T : Observable>(@JvmField val controller: T) {
    lateinit var rootView: View
    /**
     * These views are looked up by id in bind and stay null when the row's layout lacks them.
     */
    @JvmField var iconView: View? = null
    @JvmField var progressView: View? = null
    @JvmField var closeView: View? = null
    @JvmField var requestButton: View? = null

    abstract fun onBind()
    abstract fun render(controller: T)
    abstract fun onUnbind()

    /**
     * Order matters here: the views are looked up first, then onBind runs, then render draws from
     * the controller, so both hooks see the fields already set.
     */
    fun bind(view: View) {
        rootView = view
        iconView = view.findViewById(R.id.primary_icon)
        progressView = view.findViewById(R.id.instance_progress)
        closeView = view.findViewById(R.id.instance_close)
        requestButton = view.findViewById(R.id.instance_request)
        onBind()
        render(controller)
    }

    companion object {
        @JvmStatic fun setVisible(view: View?, visible: Boolean) {
            // A null view is skipped. Hiding uses GONE, so the view also gives up its layout
            // space.
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}

/** A full-screen instance of the network screen: requested, then shown (displayed) until closed. */
class AdDisplayWrapper(placementData: TPNPlacementMetadata, availabilityChecker: AdapterWrapper) :
    PlacementStateObserver(placementData, availabilityChecker) {
    @JvmField var displayed = false
}

/** A banner instance of the network screen: its shown banner, while the screen is active. */
class BannerInstanceController(placementData: TPNPlacementMetadata, availabilityChecker: AdapterWrapper) :
    PlacementStateObserver(placementData, availabilityChecker) {
    @JvmField var bannerWrapper: BannerWrapper? = null

    /** An inactive controller destroys its banner. */
    fun setActive(active: Boolean) {
        // Activating changes nothing. Deactivating destroys the banner and drops it, so a second
        // call finds no banner to destroy.
        if (!active) {
            bannerWrapper?.destroyBanner(false)
            bannerWrapper = null
        }
    }
}
