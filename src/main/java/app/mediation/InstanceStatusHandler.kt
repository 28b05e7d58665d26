/*
 * Handles messages for a placement's instance status screen, in one of two modes fixed by kind at
 * construction. Kind 0 resets a three-step request indicator and marks the first step as
 * requesting, but only when the message's id matches the owner's current request. Any other kind
 * maps a StatusWrapper's status ordinal to a new state code. It then stores the updated
 * non-traditional instance list and hands it to the list adapter.
 */
package app.mediation

import android.os.Handler
import android.os.Message
import android.view.View
import com.fyber.fairbid.sdk.R
import errors.UnexpectedBranchException
import placements.StatusWrapper

internal class InstanceStatusHandler(
    private val owner: InstanceOwner,
    private val kind: Int,
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (kind) {
            0 -> {
                // message.obj must be an Int here, or the cast throws.
                val frequencyId = message.obj as Int
                // Messages for an older request change nothing but are still reported as handled.
                if (owner.currentRequest().id == frequencyId) {
                    // All three steps are cleared first, so no earlier step stays highlighted.
                    owner.placementRequestStatus.let {
                        it.firstStepText.setTextColor(it.inactiveColor)
                        it.firstStepIcon.visibility = View.GONE
                        it.firstStepMarker.visibility = View.GONE
                        it.secondStepText.setTextColor(it.inactiveColor)
                        it.secondStepIcon.visibility = View.GONE
                        it.secondStepMarker.visibility = View.GONE
                        it.thirdStepText.setTextColor(it.inactiveColor)
                        it.thirdStepIcon.visibility = View.GONE
                        it.thirdStepMarker.visibility = View.GONE
                    }
                    // Only the first step is then shown as active, with the requesting icon.
                    owner.placementRequestStatus.let {
                        it.firstStepMarker.visibility = View.VISIBLE
                        it.firstStepText.setTextColor(it.activeColor)
                        it.firstStepIcon.visibility = View.VISIBLE
                        it.firstStepIcon.setImageDrawable(it.firstStepIcon.resources.getDrawable(R.drawable.fb_instance_requesting))
                    }
                }
                return true
            }
            else -> {
                val state = message.obj as StatusWrapper
                // The mapping is not a plain offset. For example, ordinal 3 becomes 10, ordinal 4
                // becomes 13 and ordinal 5 becomes 11. Ordinals above 7 throw.
                val newStatus = when (state.status.ordinal) {
                    0 -> 7
                    1 -> 8
                    2 -> 9
                    3 -> 10
                    4 -> 13
                    5 -> 11
                    6 -> 12
                    7 -> 15
                    else -> throw UnexpectedBranchException(4)
                }
                // The entry is located by frequency and instance id. The result replaces the
                // stored list before the adapter receives it.
                owner.nonTraditionalInstances = InstanceOwner.withUpdatedState(
                    owner.nonTraditionalInstances,
                    state.frequencyId,
                    state.instanceId,
                    newStatus,
                    state.cpm,
                )
                owner.nonTraditionalInstancesListAdapter.setItems(owner.nonTraditionalInstances)
                return true
            }
        }
    }
}
