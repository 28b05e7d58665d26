/*
 * Debug logger that ties each message to a tag and to one object, identified by the hex form of
 * its identity hash code.
 */
package app.mediation

import com.applovin.exoplayer2.a.m_2
import com.fyber.fairbid.internal.Logger

class TaggedLogger(
    val tag: String?,
    objectLogger: Any,
    val messageFormatter: (String) -> String
) {
    val objectId: String

    fun log(msg: String) {
        Logger.debug(ExchangeFallbackCallback(this, msg))
    }

    fun logFormatted(msg: String?, vararg args: Any?) {
        Logger.debug(m_2(this, msg, args, 2))
    }

    init {
        objectId = Integer.toHexString(System.identityHashCode(objectLogger))
    }
}
