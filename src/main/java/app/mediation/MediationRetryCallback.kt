/*
 * Runs an automatic mediation request. A set custom callback receives MediationManager.a(manager)
 * together with the request; otherwise manager.a(request, null) runs.
 */
package app.mediation

import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest

class MediationRetryCallback(
    private val customCallback: ((ActivityProvider, MediationRequest) -> Unit)?,
    private val manager: MediationManager) : (MediationRequest) -> Unit {
    override fun invoke(request: MediationRequest) {
        Logger.debug("MediationManager - Running automatic request for " + request.getAdType() + " - " + request.getPlacementId())
        // invoke returns Unit, which is non-null, so the elvis fallback runs only when
        // customCallback itself is null.
        customCallback?.invoke(
            MediationManager.a(manager),
            request
        )
            ?: manager.a(
                request,
                null
            )
    }

}
