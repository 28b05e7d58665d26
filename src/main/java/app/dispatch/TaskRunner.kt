/*
 * Runs one deferred action, chosen by an integer selector, on a single payload object, so one
 * Runnable type can be posted for many unrelated callbacks. run casts payload to the type its
 * branch expects, so a kind paired with the wrong payload fails with ClassCastException. Kinds 0
 * through 28 each have a branch, and every other value, negatives included, falls to the final
 * branch for a cached banner ad. Nothing here picks a thread, and the branches that show dialogs
 * or toasts need a thread with a Looper, usually the main one.
 */
package app.dispatch

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.j1_2
import androidx.fragment.app.Fragment
import app.ads.AdHelper
import app.offers.GamesFragment
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.sdk.e.p_2
import com.applovin.impl.sdk.e.s_2
import com.aty.appvip.ui.activity.SpinActivity
import com.aty.appvip.ui.activity.WeburlActivity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.mediation.adapter.TapjoyAdapter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.tasks.LottieTask
import app.mediation.AppLovinBannerListener
import app.mediation.AppLovinCachedBannerAd

/** Runs one of several deferred actions on [payload], selected by [kind]. */
class TaskRunner(val payload: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 ->
                with(payload as Context) {
                    try {
                        // getAdvertisingIdInfo blocks on Google Play services and throws when
                        // called on the main thread, so this branch belongs on a background
                        // thread; any failure is caught below and leaves advertisingId unchanged.
                        val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(this)
                        // A missing id is stored as an empty string, so this path never writes
                        // null into advertisingId.
                        ReasonRegistry.advertisingId = advertisingInfo.id ?: ""
                        Log.d(
                            "BitLabs",
                            "Advertising Id: ${ReasonRegistry.advertisingId}"
                        )
                    } catch (e: Exception) {
                        Log.e("BitLabs", "Failed to determine Advertising Id", e)
                    }
                }
            1 ->
                with(payload as ComponentActivity.f_2) {
                    // The stored runnable runs at most once, because it is cleared only after it
                    // returns; if it throws, the field stays set and a later run calls it again.
                    val run = this.b
                    if (run != null) {
                        run.run()
                        this.b = null
                    }
                }
            2 ->
                with(payload as j1_2) {
                    this.c(false)
                }
            3 ->
                with(payload as Fragment) {
                    Fragment.d(this)
                }
            4 ->
                with(payload as LottieTask<Any>) {
                    // Nothing happens until a result has been set.
                    val result = this.result ?: return@with
                    // A non-null value is delivered through notifySuccessListeners. Only a null value
                    // falls through to the error path.
                    result.value?.let {
                        notifySuccessListeners(it)
                    } ?: run {
                        val error = result.exception
                        // The listener list is copied and walked under the task's lock, so a
                        // listener that adds or removes listeners during onResult changes only the
                        // original list, not the copy being iterated.
                        synchronized(this) {
                            val listeners = ArrayList(failureListeners)
                            // With no failure listener, the error is only logged as a warning and
                            // then dropped.
                            if (listeners.isEmpty()) {
                                d3.Logger.warning("Lottie encountered an error but no failure listener was added:", error)
                                return@with
                            }
                            for (listener in listeners) {
                                listener.onResult(error)
                            }
                        }
                    }
                }
            5 ->
                with(payload as com.applovin.exoplayer2.ui.d_2) {
                    com.applovin.exoplayer2.ui.d_2.a(this)
                }
            6 ->
                with(payload as com.applovin.exoplayer2.ui.f_2) {
                    nt()
                }
            7 ->
                with(payload as com.applovin.impl.adview.activity.b.b_2) {
                    com.applovin.impl.adview.activity.b.b_2.k(this)
                }
            8 ->
                with(payload as com.applovin.impl.adview.activity.b.g_2) {
                    com.applovin.impl.adview.activity.b.g_2.p(this)
                }
            9 ->
                with(payload as AppLovinCommunicatorMessage) {
                    MessagingServiceImpl.b(this)
                }
            10 ->
                with(payload as com.applovin.impl.mediation.d.e_2) {
                    com.applovin.impl.mediation.d.e_2.l(this)
                }
            11 ->
                with(payload as com.applovin.impl.mediation.d.f_2) {
                    com.applovin.impl.mediation.d.f_2.h(this)
                }
            12 ->
                with(payload as com.applovin.impl.mediation.debugger.b_2) {
                    showMediationDebugger()
                }
            13 ->
                with(payload as com.applovin.impl.mediation.nativeAds.a.c_2) {
                    com.applovin.impl.mediation.nativeAds.a.c_2.a(this)
                }
            14 ->
                with(payload as com.applovin.impl.sdk.a.b_2) {
                    com.applovin.impl.sdk.a.b_2.e(this)
                }
            15 ->
                with(payload as com.applovin.impl.sdk.a.f_2) {
                    com.applovin.impl.sdk.a.f_2.b(this)
                }
            16 ->
                with(payload as com.applovin.impl.sdk.b.b_2) {
                    com.applovin.impl.sdk.b.b_2.f(this)
                }
            17 ->
                with(payload as com.applovin.impl.sdk.d.g_2) {
                    com.applovin.impl.sdk.d.g_2.a(this)
                }
            18 ->
                with(payload as p_2) {
                    p_2.b(this)
                }
            19 ->
                with(payload as s_2) {
                    s_2.c(this)
                }
            20 ->
                with(payload as com.applovin.impl.adview.d_2) {
                    stopLoading()
                }
            21 ->
                with(payload as com.applovin.impl.sdk.network.f_2) {
                    com.applovin.impl.sdk.network.f_2.e(this)
                }
            22 ->
                with(payload as AdHelper.Callback) {
                    helper.apply {
                        // Only flags a retry when a load has already been requested; otherwise
                        // this branch has no effect.
                        if (loadRequested) retryPending = true
                    }
                }
            23 ->
                with(payload as SpinActivity) {
                    // The progress dialog closes before either outcome, so it never stays on
                    // screen. When no ad is ready, the spin button is enabled and set back to full
                    // opacity so the user can try again, and a short toast explains why.
                    progressDialog.dismiss()
                    if (helper.adReady) {
                        helper.showAd()
                    } else {
                        binding.spinButton.isEnabled = true
                        binding.spinButton.alpha = 1f

                        Toast.makeText(
                            this.context,
                            "Try Again No ads Available",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            24 ->
                with(payload as WeburlActivity) {
                    loadingDialog.dismiss()
                    // Same flow as kind 23 but with no button to restore, so the toast is the only
                    // feedback.
                    if (helper.adReady) {
                        helper.showAd()
                    } else {
                        Toast.makeText(
                            this.context,
                            "Try Again No ads Available",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            25 ->
                with(payload as GamesFragment) {
                    loadingDialog.dismiss()
                    // When no ad is ready, the dialog is still dismissed but the user gets no
                    // message.
                    if (adManager.adReady) {
                        adManager.showAd()

                    }
                }

            26 ->
                with(payload as NetworkAdapter) {
                    NetworkAdapter.m(this)
                }

            27 ->
                with(payload as Activity) {
                    TapjoyAdapter.a_2.a(this)
                }

            28 ->
                with(payload as AlertDialog.Builder) {
                    // Creates the dialog from the prepared builder and shows it in one step.
                    show()
                }

            else ->
                with(payload as AppLovinCachedBannerAd) {
                    // Reads adView once into a local, so the null check and the calls below use
                    // the same view.
                    val adView = adView
                    if (adView != null) {
                        // One listener instance is registered for loading, clicks and display, so
                        // it receives every event of this banner.
                        val listener = AppLovinBannerListener(this)
                        adView.setAdLoadListener(listener)
                        adView.setAdClickListener(listener)
                        adView.setAdDisplayListener(listener)
                        adView.loadNextAd()
                    } else {
                        // Without a view no load can start, so fetchResult receives a
                        // configuration-error failure with the message No banner ad instead of
                        // being left unset.
                        val failure = DisplayableFetchResult(
                            FetchFailure(
                                RequestFailure.CONFIGURATION_ERROR, "No banner ad"
                            )
                        )
                        fetchResult.set(failure)
                    }
                }
        }
    }
}
