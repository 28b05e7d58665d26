/*
 * Defers one listener callback as a Runnable. The first public constructor stores kind 0, which
 * reports a failed mediation start with its message and code. The second stores kind 1, which
 * reports a recorded impression with its code and data.
 */
package app.mediation

import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData

/**
 * Runs one deferred listener callback; [kind] selects which one.
 */
internal class MediationCallbackTask private constructor(
    private val kind: Int,
    private val code: Int,
    private val target: Any,
    private val data: Any,
) : Runnable {

    constructor(listener: FairBidListener, errorMessage: String, code: Int) : this(0, code, listener, errorMessage)

    constructor(target: BaseLifecycleEventConsumer, code: Int, data: ImpressionData) : this(1, code, target, data)

    override fun run() {
        when (kind) {
            0 -> (target as FairBidListener).mediationFailedToStart(data as String, code)
            else -> (target as BaseLifecycleEventConsumer).onImpressionRecorded(code, data as ImpressionData)
        }
    }
}
