package app.listeners

import ai.bitlabs.sdk.views.WebActivity

import android.content.DialogInterface

import app.dispatch.ReasonRegistry
import app.dispatch.CommonUtils
import app.callback.ReasonBody

class WebReasonDialogListener(activity: WebActivity, options: Array<String>) : DialogInterface.OnClickListener {
    val activity: WebActivity
    val options: Array<String>


    init {
        this.activity = activity
        this.options = options
    }

    /**
     * options[which] must be in range. The reload always runs, but the reason is sent only when
     * activity.f, activity.e and ReasonRegistry.client are all non-null.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = activity
        val options = options
        val reason = options[which]
        activity.j(true)
        activity.a_5?.loadUrl(activity.url)
        val url = activity.f
        if (url != null) {
            val params = activity.e
            if (params != null) {
                val impl = ReasonRegistry.client
                if (impl != null) {
                    impl.api.sendReason(url, params, ReasonBody(reason))
                        .enqueue(CommonUtils())
                }
            }
        }
    }
}
