/*
 * Holds the test suite's screens, a row holder for full-screen instances and two observers that
 * push model changes into a NetworkStatusFragment. The fragments build their views in onCreateView
 * and wire clicks, either in onViewCreated or while the views are being built. AdUnitsFragment
 * reads its placement from TestSuiteRepository by the name in its arguments. AdDisplayHolder
 * attaches its observer to the controller in onBind and removes it in onUnbind.
 */
package app.mediation

import android.app.Fragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.listeners.ClickDispatcher
import com.applovin.impl.a.a.b_2
import com.fyber.fairbid.sdk.R
import java.util.Observable
import java.util.Observer

/** The suite's first screen: the way to the networks and to the placements; close leaves the suite. */
class TestSuiteMainFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fb_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setUpHeader(view, true)
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener(ClickDispatcher(this, 15))
        view.findViewById<View>(R.id.placements_button).setOnClickListener(b_2(this, 22))
        view.findViewById<View>(R.id.networks_button).setOnClickListener {
            // The new fragment replaces whatever is in fragment_frame, and the change goes on the
            // back stack, so Back returns to this screen.
            fragmentManager.beginTransaction().replace(R.id.fragment_frame, TestSuiteNetworksFragment()).addToBackStack(null).commit()
        }
    }
}

/** A placement with several ad units: the list of its units, each opening the placement's details for that unit. */
class AdUnitsFragment : Fragment() {
    /**
     * The placement is looked up again on every access. The !! throws if no placement has the
     * name, which is always the case while the repository's list is still empty.
     */
    val testSuitePlacement get() = TestSuiteRepository.getInstance().findPlacement(arguments.getString("PLACEMENT_NAME"))!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val units = ListView(inflater.context).apply {
            id = R.id.placements_list
            // The units are read once, when the adapter is made, so later changes to the placement
            // do not show up here.
            adapter = object : ArrayAdapter<TestSuiteAdUnit>(inflater.context, android.R.layout.simple_list_item_1, testSuitePlacement.adUnits) {
                // simple_list_item_1 is a single TextView, so the cast holds. For example, a unit
                // named "Banner" with id 7 reads "Banner (id: 7)".
                override fun getView(position: Int, convertView: View?, parent: ViewGroup) = (super.getView(position, convertView, parent) as TextView)
                    .apply { getItem(position)!!.let { text = "${it.name} (id: ${it.id})" }; setTextColor(Color.BLACK) }
            }
            onItemClickListener = ItemClickHandler(this@AdUnitsFragment, 1)
        }
        // The Back button is added first, so it sits above the list on a white background.
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(Button(context).apply { text = "Back"; setOnClickListener(b_2(this@AdUnitsFragment, 20)) })
            addView(units)
        }
    }
}

/** A full-screen instance's row: Request fetches it, then it shows. */
class AdDisplayHolder(@JvmField val displayWrapper: AdDisplayWrapper) : AdViewHolder<AdDisplayWrapper>(displayWrapper) {
    /**
     * The holder keeps a single observer so that deleteObserver in onUnbind removes the same
     * object that onBind added.
     */
    private val observer = AdObserver(this, 1)
    override fun onBind() {
        controller.addObserver(observer)
        requestButton?.setOnClickListener(ClickDispatcher(this, 18))
    }
    /**
     * The current state is drawn at once, without waiting for a change notification, and the arg
     * is null.
     */
    override fun render(controller: AdDisplayWrapper) = observer.update(controller, null)
    override fun onUnbind() = controller.deleteObserver(observer)
}

/** Shows the test mode's current state in the screen's toggle row. */
class NetworkAdapterObserver(private val fragment: NetworkStatusFragment) : Observer {
    override fun update(o: Observable, arg: Any?) {
        val state = o as TestModeState
        // If the fragment has no testModeAdapter, nothing happens.
        fragment.testModeAdapter?.apply {
            // The toggle shows as on when it is on or when there is no toggle. With hasToggle
            // false, the value is true whatever isToggleOn holds.
            currentItem = util.Pair(state.marketingName, state.isToggleOn || !state.hasToggle)
            notifyDataSetChanged()
        }
    }
}

/** Rebuilds the screen's instance lists when they change. */
class NetworkStateObserver(private val fragment: NetworkStatusFragment) : Observer {
    /**
     * The cast throws a ClassCastException if this observer is attached to anything other than a
     * NetworkStateHolder.
     */
    override fun update(o: Observable, arg: Any?) = fragment.updateAdapters(o as NetworkStateHolder)
}

