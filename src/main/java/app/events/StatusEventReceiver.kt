package app.events

import android.os.Handler
import android.os.Message
import app.mediation.NetworkStatusFragment
import com.fyber.fairbid.common.lifecycle.FetchFailure

/** The network screen's instance messages (bus 9: a failed fetch, 10: no fill, 11: an error): shown on the instance's row. */
class StatusEventReceiver(private val fragment: NetworkStatusFragment) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        val pair = message.obj as? util.Pair<*, *>
        val instanceId = pair?.first as? String ?: message.obj as String
        val text = when (message.what) {
            9 -> "Fetch failed: ${(pair!!.second as FetchFailure).message}"
            10 -> "No fill"
            else -> pair!!.second as String
        }
        listOf(fragment.placementsAdapter, fragment.biddingAdapter, fragment.customAdapter).forEach {
            it.messages[instanceId] = text
            it.notifyDataSetChanged()
        }
        return true
    }
}
