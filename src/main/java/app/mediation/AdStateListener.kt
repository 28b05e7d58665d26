/*
 * Detaches itself from an ad state machine once that machine enters any of its first five states,
 * dropping the owner's pending request for its key.
 */
package app.mediation

import util.Pair as ValuePair
import com.fyber.fairbid.internal.Constants

class AdStateListener(
    val owner: MediationContext,
    adTypeKey: ValuePair<Constants.AdType, Int>
) : AdStateMachine.AdStateObserver {
    val adTypeKey: ValuePair<Constants.AdType, Int> = adTypeKey

    override fun onStateChanged(oldState: AdStateMachine.AdState, newState: AdStateMachine.AdState) {
        when (newState.ordinal) {
            0, 1, 2, 3, 4 -> {
                // When nothing is pending under the key, remove yields null and no observer is
                // removed.
                owner.pendingRequests.remove(adTypeKey)?.removeObserver(
                    this
                )
            }

            else -> {
            }
        }
    }
}
