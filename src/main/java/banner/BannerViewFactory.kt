package banner

import android.app.Activity
import android.view.View

/** Makes a network's banner view for an activity. */
fun interface BannerViewFactory {
    fun create(activity: Activity, placementName: String): View
}
