/*
 * Packs several unrelated two-value callbacks into one Runnable type. Each kind casts the captured
 * values to the types it needs before acting. A kind paired with values of other types fails with
 * ClassCastException when run, not when constructed.
 */
package app.mediation

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdRequest
import com.makeopinion.cpxresearchlib.`NetworkService$requestSurveysFromApi$3`
import com.makeopinion.cpxresearchlib.ResponseListener
import com.makeopinion.cpxresearchlib.models.SurveyModel
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import deferred.DeferredSet
import provider.ValueProvider

/**
 * Runs one of several small tasks, selected by [kind], on the two captured values.
 */
class TaskRunner(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 7, including negative values, falls to the else branch and is
        // treated as a show-state callback.
        when (kind) {
            0 -> {
                val forwarder = first as EventForwarder
                val event = second as AnalyticsEvent
                // The event is forwarded with the mode stored on the forwarder itself.
                forwarder.target.forward(event, forwarder.mode)
            }
            1 -> RequestCoordinator.onResult(first as RequestCoordinator, second as CoordinatorResult)
            2 -> {
                val requester = first as GAMAdRequester
                val adRequestBuilder = second as AdRequest.Builder
                // The builder is only built when the task runs, so changes made to it before then
                // are included in the request.
                requester.adView.loadAd(adRequestBuilder.build())
            }
            3 -> {
                val cachedAd = first as GAMCachedInterstitialAd
                val activity = second as Activity
                val interstitialAd = cachedAd.interstitialAd
                // A missing interstitial only logs an error: no callback is set and nothing is
                // shown.
                if (interstitialAd != null) {
                    if (cachedAd.adTransparencyConfig.isAdTransparencyEnabledFor(Constants.AdType.INTERSTITIAL)) {
                        // Metadata is collected before show, and only when ad transparency is
                        // enabled for interstitials.
                        cachedAd.metadataCollector.collect(cachedAd.adInfo)
                    }
                    interstitialAd.setFullScreenContentCallback(GAMInterstitialCallback(cachedAd))
                    interstitialAd.show(activity)
                } else {
                    Logger.error("GAMCachedInterstitialAd - Interstitial ad was not loaded")
                }
            }
            4 -> {
                val jobService: JobService = first as JobInfoSchedulerService
                val jobParameters = second as JobParameters
                // false is passed as the reschedule flag, so the job is reported finished without
                // asking for a reschedule.
                jobService.jobFinished(jobParameters, false)
            }
            5 -> {
                val deferredSet = first as DeferredSet<Any?>
                val valueProvider = second as ValueProvider<Any?>
                // The check of values and the add to providers happen as one step under the set's
                // lock.
                synchronized(deferredSet) {
                    // Providers are kept until the values set exists
                    val values = deferredSet.values
                    if (values == null) {
                        deferredSet.providers.add(valueProvider)
                    } else {
                        // Once values exists, the provider is read at once and its value is added
                        // instead of the provider.
                        values.add(valueProvider.get())
                    }
                }
            }
            6 -> `NetworkService$requestSurveysFromApi$3`.a(first as ResponseListener, second as SurveyModel)
            7 -> BiddingBaseManager.c(first as BiddingBaseManager, second as BiddingSignals)
            else -> ShowOperationState.a(
                first as ShowOperationState,
                second as UnityAds.UnityAdsShowCompletionState
            )
        }
    }
}
