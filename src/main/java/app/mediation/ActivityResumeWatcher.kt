/*
 * Runs onMatch for a resumed activity whose canonical class name is in classNames and which passes
 * shouldRun, then passes itself to activityProvider.a.
 */
package app.mediation

import android.app.Activity
import com.fyber.fairbid.internal.ActivityProvider

internal class ActivityResumeWatcher(
    private val classNames: List<String>,
    private val activityProvider: ActivityProvider,
    private val onMatch: (Activity) -> Unit,
    private val shouldRun: (Activity) -> Boolean,
) : EmptyActivityCallbacks() {
    override fun onActivityResumed(activity: Activity) {
        // Anonymous and local classes have no canonical name, so they never match.
        val className = activity.javaClass.canonicalName ?: return

        // Because && short-circuits, shouldRun is asked only when the name matches.
        if (classNames.contains(className) && shouldRun(activity)) {
            onMatch(activity)
            activityProvider.a(this)
        }
    }
}
