/*
 * Holds the arguments for a HyprMX initialization: app and user ids, a child-directed flag and an
 * optional listener. It also keeps an AtomicBoolean, starting false, to record whether
 * initialization happened. A consent status in the companion is shared by every instance in the
 * process.
 */
package app.mediation

import android.content.Context
import com.fyber.fairbid.sdk.mediation.adapter.hyprmx.HyprmxAdapter
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXIf
import java.util.concurrent.atomic.AtomicBoolean

class HyprMxInitConfig(
    val hyprMX: HyprMX,
    val context: Context,
    val appId: String,
    val userId: String,
    val childDirected: Boolean,
    initListener: HyprmxAdapter.a?
) {
    val initListener: HyprMXIf.HyprMXInitializationListener? = initListener
    val initialized = AtomicBoolean(false)

    companion object {
        // Stays CONSENT_STATUS_UNKNOWN until some code assigns it; as a JvmField it is a plain
        // static field that Java code can read and write.
        @JvmField
        var consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN
    }
}
