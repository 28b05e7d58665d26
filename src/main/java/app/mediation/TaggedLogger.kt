package app.mediation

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
        log(String.format(java.util.Locale.ENGLISH, msg ?: "", *args))
    }

    init {
        // The identity hash, in hex, tags this logger's lines per object and ignores any
        // overridden hashCode.
        val hexString: String = Integer.toHexString(System.identityHashCode(objectLogger))
        objectId = hexString
    }
}
