package app.mediation

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Adapter
import android.widget.BaseAdapter
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable
import java.util.Observer

/** Why a network's SDK cannot run on this device or app. */
enum class SdkIssueReason { MINIMUM_OS_REQUIREMENTS_NOT_MET, CLEAR_TEXT_PERMITTED_IS_FALSE }

/** One check of a network's status: its kind, title and icon, state (1 ok, 2 warning, 3 error) and an optional detail. */
class StatusRow @JvmOverloads constructor(
    val kind: Int, val title: Int, val icon: Int, val state: Int, val detail: String? = null, val showDetail: Boolean = false,
) {
    var detailRes = 0

    /** A warning whose detail is a text resource. */
    constructor(title: Int, icon: Int, detailRes: Int) : this(3, title, icon, 2, null, true) { this.detailRes = detailRes }
}

/** The rows of a list with an icon, a title line and a detail line. */
abstract class TwoLineAdapter(inflater: LayoutInflater) : BaseInflaterAdapter(inflater) {
    override fun inflateRow(position: Int, inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_info_two_lines, parent, false)

    fun bindLines(view: View, icon: Int, first: CharSequence?, second: CharSequence?) {
        view.findViewById<ImageView>(R.id.primary_icon).setImageResource(icon)
        view.findViewById<TextView>(R.id.text_first_line).text = first
        view.findViewById<TextView>(R.id.text_second_line).apply { text = second; visibility = if (second.isNullOrEmpty()) View.GONE else View.VISIBLE }
        view.findViewById<View>(R.id.secondary_icon).visibility = View.GONE
    }

    override fun getItemId(position: Int) = position.toLong()
}

class StatusRowAdapter(inflater: LayoutInflater, var items: List<StatusRow>) : TwoLineAdapter(inflater) {
    override fun getCount() = items.size
    override fun itemAt(position: Int): Any = items[position]
    override fun isEnabled(position: Int) = false

    override fun bindRow(view: View, item: Any?) {
        val row = item as StatusRow
        val res = view.resources
        val detail = row.detail ?: if (row.detailRes != 0) res.getString(row.detailRes) else null
        bindLines(view, row.icon, res.getString(row.title), if (row.showDetail) detail else null)
    }
}

/** A section of a list: its header and footer rows around an adapter's rows. */
class SectionAdapter(headers: List<ListView.FixedViewInfo>, footers: List<ListView.FixedViewInfo>, adapter: ListAdapter) :
    HeaderViewListAdapter(ArrayList(headers), ArrayList(footers), adapter) {
    constructor(headers: List<ListView.FixedViewInfo>, adapter: ListAdapter) : this(headers, emptyList(), adapter)
}

/** The rows of several list adapters one after the other. */
class ConcatAdapter : BaseAdapter() {
    private var adapters: List<ListAdapter> = emptyList()

    fun setAdapters(list: List<Adapter>) {
        adapters = list.map { it as ListAdapter }
        notifyDataSetChanged()
    }

    /** The adapter of a position and the position within it. */
    private fun <T> at(position: Int, block: (ListAdapter, Int, Int) -> T): T {
        var p = position
        var types = 0
        for (a in adapters) {
            if (p < a.count) return block(a, p, types)
            p -= a.count
            types += a.viewTypeCount
        }
        throw IndexOutOfBoundsException("$position")
    }

    override fun getCount() = adapters.sumOf { it.count }
    override fun getItem(position: Int): Any? = at(position) { a, p, _ -> a.getItem(p) }
    override fun getItemId(position: Int) = position.toLong()
    override fun getViewTypeCount() = maxOf(1, adapters.sumOf { it.viewTypeCount })
    override fun getItemViewType(position: Int) = at(position) { a, p, base -> a.getItemViewType(p).let { if (it < 0) it else base + it } }
    override fun areAllItemsEnabled() = false
    override fun isEnabled(position: Int) = at(position) { a, p, _ -> a.isEnabled(p) }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = at(position) { a, p, _ -> a.getView(p, convertView, parent) }
}

/** The instances of a network in one kind of waterfall; a disabled list shows them greyed. */
class NetworkInstanceAdapter(inflater: LayoutInflater) : TwoLineAdapter(inflater) {
    var isEnabled = true
    var instances: List<TPNPlacementMetadata> = emptyList()
    var states: MutableMap<TPNPlacementMetadata, AdViewHolder<*>> = HashMap()
    /** The last message of each instance (fetch failure, no fill, error), by instance id. */
    val messages = HashMap<String, String>()

    override fun getCount() = instances.size
    override fun itemAt(position: Int): Any = instances[position]
    override fun isEnabled(position: Int) = isEnabled

    override fun inflateRow(position: Int, inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_network_instance, parent, false)

    override fun bindRow(view: View, item: Any?) {
        val instance = item as TPNPlacementMetadata
        bindLines(view, R.drawable.fb_instance_requesting, "${instance.instanceId} (${instance.adType})",
            messages[instance.instanceId] ?: "${instance.placement.name} (id: ${instance.placementId})")
        view.alpha = if (isEnabled) 1f else 0.4f
        (view.tag as? AdViewHolder<*>)?.onUnbind()
        val checker = AdapterWrapper(ServiceLocator.adapterPool().getAdapter(instance.networkName, false) ?: return)
        view.tag = states.getOrPut(instance) {
            if (instance.adType == Constants.AdType.BANNER) BannerAdPresenter(BannerInstanceController(instance, checker))
            else AdDisplayHolder(AdDisplayWrapper(instance, checker))
        }.also { it.bind(view) }
        view.findViewById<View>(R.id.instance_request).isEnabled = isEnabled
    }
}

/** Finds a network's instances in the placements, again whenever the placements change (then bus message 33). */
class NetworkInstancesLoader(val adapter: NetworkAdapter, val sdkConfiguration: Any?) {
    @Volatile var instances: Map<MediationType, List<TPNPlacementMetadata>> = emptyMap()

    val placementsListener = object : IPlacementsHandler.IPlacementsListener {
        override fun onPlacementContentUpdated() = onPlacementUpdated()
        override fun onPlacementUpdated() {
            instances = ServiceLocator.placementsHandler().placements.flatMap { placement ->
                placement.adUnits.flatMap { unit ->
                    unit.networks.flatMap { (type, models) ->
                        models.filter { it.name == adapter.canonicalName }.map {
                            type to TPNPlacementMetadata(it.name, it.instanceId, placement.adType, placement, unit, placement.id, it.data.orEmpty())
                        }
                    }
                }
            }.groupBy({ it.first }, { it.second })
            EventBus.eventBusMainThread.sendEmptyMessage(33)
        }
    }

    init {
        ServiceLocator.placementsHandler().addPlacementsListener(ServiceLocator.executor(), placementsListener)
    }
}

/** The network status screen's state, kept per network across views: its instances and test mode. */
class NetworkStateHolder : Observable() {
    lateinit var instancesLoader: NetworkInstancesLoader
    lateinit var networkName: String
    lateinit var testModeState: TestModeState

    /** Bus messages 33 to 35: the instances changed. */
    val callback = Handler.Callback {
        setChanged()
        notifyObservers()
        true
    }

    val customInstances get() = instancesLoader.instances[MediationType.NON_TRADITIONAL].orEmpty()
    val mediationInstances get() = instancesLoader.instances[MediationType.TRADITIONAL].orEmpty()
    val programmaticInstances get() = instancesLoader.instances[MediationType.PROGRAMMATIC].orEmpty()

    companion object {
        @JvmField val instances = HashMap<String, NetworkStateHolder>()
    }
}

/** A network's test mode: the toggle switches it through the adapter, then bus message 8 tells the screen. */
class TestModeState(loader: NetworkInstancesLoader, status: NetworkRequestState?) : Observable() {
    private val adapter = loader.adapter
    val hasToggle = adapter.hasTestMode()
    val isToggleOn get() = adapter.isTestModeOn
    val marketingName: String = adapter.marketingName
    val toggleChanged = CallbackRunnable(NetworkTestState(status != null, NetworkTestState.Controller(adapter,
        { NetworkTestState.TestModeFlag(marketingName, isToggleOn) }, { EventBus.eventBusMainThread.sendEmptyMessage(8) })), 3)

    val observer = Handler.Callback {
        setChanged()
        notifyObservers()
        true
    }

    init {
        EventBus.registerReceiver(8, observer)
    }
}

object ViewUtils {
    /** The suite's header: the back button shows unless the screen is the first. */
    @JvmStatic fun setUpHeader(view: View, isFirstScreen: Boolean) {
        view.findViewById<View>(R.id.back)?.visibility = if (isFirstScreen) View.GONE else View.VISIBLE
    }
}

/** Hides the keyboard from the view's window and clears the focus; force also hides a keyboard the user opened. */
fun View.hideKeyAndClearFocus(force: Boolean) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, if (force) 0 else InputMethodManager.HIDE_IMPLICIT_ONLY)
    findFocus()?.clearFocus()
}
