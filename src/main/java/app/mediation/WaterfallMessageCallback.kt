/*
 * Applies waterfall progress messages to a placement screen; kind, fixed at construction, decides
 * how each message is read. Kind 0 expects an auction result in obj and a placement ID in arg1,
 * and shows a result icon only when the ID matches the owner's placement. Any other kind expects
 * an instance status event. It maps the event's fetch status to a line item state, replaces the
 * owner's line items with the updated list and pushes that list to the adapter. Both branches
 * return true, so each message counts as handled.
 */
package app.mediation

import android.os.Handler
import android.os.Message
import android.view.View
import com.fyber.fairbid.sdk.R

internal class WaterfallMessageCallback(private val owner: BasePlacementFragment, private val kind: Int) :
    Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (kind) {
            0 -> {
                run {
                    val placementId = message.arg1
                    // The cast requires obj to be an AuctionFinishState; any other payload throws
                    // ClassCastException.
                    val auctionResult = message.obj as AuctionFinishState
                    // A message for another placement changes nothing but still returns true, so
                    // the Handler's own handleMessage does not receive it.
                    if (owner.placement().id != placementId) {
                        // do nothing
                    } else {
                        val statusViews = owner.placementRequestStatus

                        // The status image is made visible for every matching result before its
                        // drawable is set.
                        val networkStatusView = statusViews.statusImage.apply {
                            visibility = View.VISIBLE
                        }

                        when (auctionResult) {
                            AuctionFinishState.SUCCESS -> {
                                networkStatusView.setImageDrawable(
                                    networkStatusView.resources.getDrawable(
                                        R.drawable.fb_instance_fill
                                    )
                                )
                            }
                            AuctionFinishState.FAILURE -> {
                                networkStatusView.setImageDrawable(
                                    networkStatusView.resources.getDrawable(
                                        R.drawable.fb_instance_failure
                                    )
                                )
                            }
                            AuctionFinishState.NO_FILL -> {
                                networkStatusView.setImageDrawable(
                                    networkStatusView.resources.getDrawable(
                                        R.drawable.fb_instance_no_fill
                                    )
                                )
                            }
                            // NO_CONNECTION reuses the failure icon, so on screen it looks the
                            // same as FAILURE.
                            AuctionFinishState.NO_CONNECTION -> {
                                networkStatusView.setImageDrawable(
                                    networkStatusView.resources.getDrawable(
                                        R.drawable.fb_instance_failure
                                    )
                                )
                            }
                        }
                    }
                    return true
                }


            }
            else -> {
                run {
                    // The cast requires obj to be an InstanceStatusEvent; any other payload throws
                    // ClassCastException.
                    val waterfallLineItemState = message.obj as WaterfallFetchContext.InstanceStatusEvent
                    val networkName = waterfallLineItemState.networkName
                    val networkInstanceId = waterfallLineItemState.networkInstanceId
                    // fetchStatus must lie in 0..7. Any other value, such as 8, reaches the else
                    // branch and throws NoWhenBranchMatchedException out of handleMessage.
                    val fetchStatus = waterfallLineItemState.fetchStatusDuringWaterfall
                    val additionalInfo: String? = null
                    // the line item state follows the position of the fetch status
                    val status = when (fetchStatus) {
                        0 -> {
                            BasePlacementFragment.LineItemState.LOADING
                        }
                        1 -> {
                            BasePlacementFragment.LineItemState.ELIGIBLE_FOR_AUCTION
                        }
                        2 -> {
                            BasePlacementFragment.LineItemState.ELIGIBLE_FOR_WEB_BIDDING
                        }
                        3 -> {
                            BasePlacementFragment.LineItemState.INELIGIBLE_FOR_WEB_BIDDING
                        }
                        4 -> {
                            BasePlacementFragment.LineItemState.INVALID
                        }
                        // Code 6 maps to DISPLAYABLE and code 5 to NOT_DISPLAYABLE; the order of
                        // the branches does not affect the result.
                        6 -> {
                            BasePlacementFragment.LineItemState.DISPLAYABLE
                        }
                        5 -> {
                            BasePlacementFragment.LineItemState.NOT_DISPLAYABLE
                        }
                        7 -> {
                            BasePlacementFragment.LineItemState.SKIPPED
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // updateLineItemState returns a list that replaces owner.lineItems, and the
                    // adapter is then given that same list.
                    owner.lineItems = BasePlacementFragment.updateLineItemState(
                        owner.lineItems,
                        networkName,
                        networkInstanceId,
                        status,
                        additionalInfo
                    )
                    owner.waterfallInstancesListAdapter.setItems(owner.lineItems)

                    // Status 4 (INVALID) still updates the list but does not call
                    // onInstanceUpdated for that instance.
                    if (fetchStatus != 4) {
                        owner.onInstanceUpdated(networkInstanceId)
                    }

                    return true
                }


            }
        }
    }
}
