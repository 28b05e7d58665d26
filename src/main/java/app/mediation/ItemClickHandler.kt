/*
 * Opens a detail screen for the tapped row of one of three lists, chosen by kind. It replaces the
 * contents of fragment_frame and adds the change to the back stack, so Back returns to the list.
 * The tapped item and, for kinds other than 0, the host are cast to the types the branch expects,
 * and any mismatch throws ClassCastException.
 */
package app.mediation

import android.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.fyber.fairbid.sdk.R

internal class ItemClickHandler(
        private val host: Fragment,
        private val kind: Int // 0 = networks list, 1 = ad units list, else = placements list
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
    ) {
        when (kind) {
            0 -> {
                // NetworkStatusFragment gets the network's name under NETWORK_NAME.
                // fragmentManager!! throws if the host has no fragment manager, such as when it is
                // not attached to an activity.
                val item = parent.getItemAtPosition(position) as NetworkRequestState
                (host.fragmentManager!!.beginTransaction()
                        .replace(R.id.fragment_frame, NetworkStatusFragment().apply {
                            arguments = Bundle().apply {
                                putString("NETWORK_NAME", item.name)
                            }
                        })
                        .addToBackStack(null)).commit()
            }
            1 -> {
                val item = parent.getItemAtPosition(position) as TestSuiteAdUnit
                // This cast throws unless the host is an AdUnitsFragment, and it makes
                // testSuitePlacement reachable.
                host as AdUnitsFragment
                // The tapped ad unit opens within the host's testSuitePlacement.
                host.fragmentManager
                        .beginTransaction()
                        .replace(
                                R.id.fragment_frame,
                                BasePlacementFragment.newInstance(host.testSuitePlacement, item)
                        )
                        .addToBackStack(null)
                        .commit()
            }
            else -> {
                // Unlike the ad units branch, this cast only checks the host type; nothing
                // specific to PlacementsListFragment is used afterwards.
                host as PlacementsListFragment
                val initialIdx = 0
                val item = parent.getItemAtPosition(position) as PlacementModel
                // initialIdx + 1 is 1. A placement with exactly one ad unit opens its details screen
                // directly with no ad unit. Any other count, including zero, opens AdUnitsFragment.
                val fragment = if (item.adUnits.size == initialIdx + 1)
                BasePlacementFragment.newInstance(
                        item, null
                ) else AdUnitsFragment().apply {
                    // AdUnitsFragment receives only the placement name under PLACEMENT_NAME, not
                    // the PlacementModel itself.
                    arguments = Bundle().apply {
                        putString("PLACEMENT_NAME", item.name)
                    }
                }

                // The PlacementDetailsFragment tag is set for both outcomes, so a lookup by that
                // tag may return a BasePlacementFragment or an AdUnitsFragment.
                host.fragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_frame, fragment, "PlacementDetailsFragment")
                        .addToBackStack(null)
                        .commit()
            }
        }
    }
}
