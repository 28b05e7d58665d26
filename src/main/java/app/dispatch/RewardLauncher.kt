package app.dispatch

import ai.bitlabs.sdk.views.WebActivity
import android.content.Context
import android.content.Intent

/** Opens BitLabs' survey screen from its widget. */
object RewardLauncher {
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(Intent(context, WebActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
