package app.dispatch

import ai.bitlabs.sdk.views.WebActivity
import android.content.Context
import android.content.Intent

/** Opens BitLabs' survey screen on a widget's survey. */
object RewardLauncher {
    @JvmStatic
    fun open(context: Context, surveyId: String?) {
        context.startActivity(Intent(context, WebActivity::class.java).putExtra("survey", surveyId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
