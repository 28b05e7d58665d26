/*
 * Runs one deferred action chosen by an integer type code against a payload whose class depends on
 * that code. run() casts the payload to the class that code expects and calls into it, so the code
 * and payload must be paired when the runnable is built, or the cast throws ClassCastException.
 * Codes 0 to 9 each have their own case, and any other value, negative ones included, goes to the
 * show-operation case.
 */
package app.mediation

import com.fyber.fairbid.ads.FairBidListener
import com.google.firebase.messaging.FirebaseMessaging
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import config.ConfigHolder
import processing.ProcessingQueue
import session.SessionController
import storage.SharedPrefsWriter

class CallbackRunnable(
    private val payload: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (payload as FairBidListener).mediationStarted()
            1 -> Initializer.execute(payload as Initializer)
            2 -> InMobiCachedInterstitialAd.showInterstitial(payload as InMobiCachedInterstitialAd)
            // Code 3 does nothing unless enabled is set; when it is set, refresh() runs even if
            // the adapter has no test mode.
            3 -> (payload as NetworkTestState).run {
                if (enabled) {
                    controller.run {
                        if (adapter.hasTestMode()) {
                            val state = testModeState
                            // Test mode is on unless a stored state says it is off
                            val testMode = state == null || !(state.isTestModeOn as Boolean)
                            adapter.setTestModePersistently(testMode)
                        }
                        refresh()
                    }
                }
            }
            4 -> (payload as ProcessingQueue).run {
                queue.enqueue(androidx.fragment.app.p0_2(this, 17))
            }
            5 -> (payload as SessionController).update(true)
            6 -> (payload as ConfigHolder).run {
                refresh(false)
            }
            7 -> (payload as FirebaseMessaging).run {
                if (e()) {
                    g()
                }
            }
            8 -> (payload as SharedPrefsWriter).run {
                // Holding the lock on values keeps other writers that lock it from changing the
                // collection while it is joined and stored.
                synchronized(values) {
                    val editor = prefs.edit()
                    val builder = StringBuilder()
                    for (value in values) {
                        builder.append(value)
                        // Every value is followed by the separator, so the stored string ends with
                        // one; values a and b with separator "," store "a,b,".
                        builder.append(separator)
                    }

                    // commit() writes synchronously and blocks this thread until the preferences
                    // are saved.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            9 -> BiddingBaseManager.a(payload as BiddingBaseManager)
            else -> ShowOperationState.c(payload as ShowOperationState)
        }
    }
}
