/*
 * Shows the test suite's placements as a list with a search box. onViewCreated sorts the
 * repository's placements by name and gives that one list to both the adapter and a
 * PlacementSearch. The search runs on its own HandlerThread and posts results back through a
 * main-looper Handler. updatePlacements, the PlacementsView entry point, swaps the adapter's list.
 * The thread is created with the view and quit in onDestroyView, so each view gets a fresh one.
 */
package app.mediation

import android.app.Fragment
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.R
import java.util.Locale

class PlacementsListFragment : Fragment(), PlacementsView {

    companion object {
        const val initialPosition = 0
    }

    lateinit var adapter: PlacementsAdapter

    /** The search's looper thread, started with the view and quit with it. */
    private var searchThread: HandlerThread? = null

    /**
     * Replaces the list outright and then refreshes the rows. It must be called on the main
     * thread, because it touches the adapter.
     */
    override fun updatePlacements(placements: List<PlacementModel>) {
        adapter.placements = placements
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fb_fragment_placements_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener {
            activity.finish()
        }

        view.findViewById<View>(R.id.back).setOnClickListener {
            fragmentManager.popBackStack()
        }

        view.findViewById<TextView>(R.id.placements_header_3).setText(R.string.fb_ts_placements_header_3)

        val inflater = LayoutInflater.from(view.context)

        // Setting adapter for placements list view
        val placementsListView = view.findViewById<ListView>(R.id.placements_list)

        // Search and adapter start from this same sorted list, so an empty query shows the initial
        // order.
        val placements =
            TestSuiteRepository.getInstance().placements.sortedWith(NameComparator())
        val filterEditText = view.findViewById<EditText>(R.id.placement_name_search)
        // The thread must be started before its looper is read for the search Handler.
        val searchThread = HandlerThread("backgroundHandlerThread").also {
            it.start()
        }
        this.searchThread = searchThread
        val search = PlacementSearch(
            searchHandler = Handler(searchThread.looper),
            callbackHandler = Handler(Looper.getMainLooper()),
            placements = placements
        )
        // The fragment itself is passed as the view that receives search results.
        filterEditText.addTextChangedListener(
            SearchTextWatcher(
                filterEditText,
                search,
                this
            )
        )

        // footer
        val placementsFooterView = inflater.inflate(
            R.layout.fb_row_section_footer, placementsListView, false
        ) as TextView
        placementsFooterView.setText(R.string.fb_ts_placement_list_footer)
        // these views should be selectable = false
        val headerInfo = placementsListView.FixedViewInfo().apply {
            this.view = placementsFooterView
            isSelectable = false
        }

        adapter = PlacementsAdapter(inflater, placements)

        // HeaderViewListAdapter counts the footer in its positions, so positions past
        // adapter.getCount() refer to the footer row.
        placementsListView.adapter = HeaderViewListAdapter(
            arrayListOf<ListView.FixedViewInfo>(),
            arrayListOf(headerInfo),
            adapter
        )
        placementsListView.setOnItemClickListener(ItemClickHandler(this, 2))

        // send analytics event 84
        val analyticsReporter = e_2.b.a()
        val event = analyticsReporter.eventFactory.create(84)
        AdEventDispatcher.dispatch(analyticsReporter.eventSender, event, event, false)

        // Runs last, once every child view is wired, so the search field does not open with the
        // keyboard up.
        view.hideKeyAndClearFocus(false)
    }

    override fun onDestroyView() {
        // quit discards search messages still queued on the looper, so a pending search cannot
        // deliver results after the view is gone.
        searchThread?.quit()
        super.onDestroyView()
    }

    /**
     * Binds one PlacementModel per row. The placements list is replaced by updatePlacements and is
     * not changed in place.
     */
    class PlacementsAdapter(
        inflater: LayoutInflater,
        var placements: List<PlacementModel>
    ) : BaseInflaterAdapter(inflater) {

        override fun inflateRow(
            position: Int,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): View = inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)

        /**
         * Row views are looked up as nullable, so a layout without one of them skips that field
         * instead of failing.
         */
        override fun bindRow(rowView: View, data: Any?) {
            val placement = data as PlacementModel

            val placementNameTextView = rowView.findViewById<TextView?>(R.id.text_placement_name)
            val placementIdTextView = rowView.findViewById<TextView?>(R.id.text_placement_id)
            val placementTypeTextView = rowView.findViewById<TextView?>(R.id.text_placement_type)
            val placementIconImageView =
                rowView.findViewById<ImageView>(R.id.placement_type_icon)

            placementNameTextView?.text = placement.name
            placementIdTextView?.text = "ID: ${placement.id}"
            // A null ad type is shown as UNKNOWN, which falls to the warning icon.
            val adType = placement.adType ?: AdType.UNKNOWN

            val imageId = when (adType) {
                AdType.BANNER -> R.drawable.fb_ic_banner
                AdType.REWARDED -> R.drawable.fb_ic_rewarded
                AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                else -> R.drawable.fb_ic_warning
            }
            placementIconImageView?.setImageResource(imageId)

            val numberOfAdUnits = placement.adUnits.size
            placementTypeTextView?.text = if (numberOfAdUnits > 1) {
                // For example, BANNER becomes "banner" and then "Banner".
                val placementTypeText = "$adType".lowercase(Locale.getDefault()).capitalize()
                // With 3 ad units this gives "Banner - 3 variants available". The italic span runs
                // from index 6, the length of "Banner", to the end, so only " - 3 variants
                // available" is slanted. With 0 or 1 units, only the type is shown.
                SpannableStringBuilder("$placementTypeText - $numberOfAdUnits variants available").apply {
                    setSpan(
                        StyleSpan(Typeface.ITALIC),
                        placementTypeText.length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                "$adType".lowercase(Locale.getDefault()).capitalize()
            }
        }

        override fun getCount(): Int = placements.size

        override fun itemAt(position: Int): Any = placements[position]

        /**
         * Ids are positions, so they do not stay with a placement when the list changes.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }
}
