/*
 * Starts the test suite activity from a caller's activity once two checks pass, and keeps an
 * opened-state flag whose every assignment is forwarded to an optional listener.
 */
package app.mediation

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.fyber.a_2
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import kotlin.properties.Delegates

class TestSuiteLauncher(private val appInfo: AppInfo) {
    private var presenter: TestSuitePresenter? = null

    var listener: ((openedState: Boolean) -> Unit)? = null
    /**
     * Delegates.observable calls the listener after each assignment, even when the new value
     * equals the old one; with a null listener the change is dropped.
     */
    var testSuiteOpenedState: Boolean by Delegates.observable(false) { _, _, newValue ->
        listener?.invoke(newValue)
    }

    companion object {
        fun open(
            activity: Activity,
            openingMethod: OpeningMethod
        ) {
            // When the activity is missing from the manifest, only an error is logged, so nothing
            // appears on screen.
            if (!Utils.activityExistsInPackage(activity, TestSuiteActivity::class.java)) {
                Logger.error("You need to add the test activity manifest to your AndroidManifest.xml: <activity android:name=\"com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity\" />")
                return
            }

            if (!a_2.f()) {
                Logger.warn("You need to start the SDK before presenting the Test Suite")
                // The toast is shown through runOnUiThread, so this branch does not depend on the
                // caller's thread.
                activity.runOnUiThread {
                    Toast.makeText(activity, "You need to start the SDK before presenting the Test Suite", Toast.LENGTH_LONG).show()
                }
                return
            }

            val intent = Intent(activity, TestSuiteActivity::class.java)
            intent.putExtra("opening_method", openingMethod.value)
            activity.startActivity(intent)
        }
    }
}
