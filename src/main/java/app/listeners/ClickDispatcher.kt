/*
 * Routes click events from many unrelated screens through one listener: each instance pairs a
 * target object with a kind code, and onClick casts the target to the type that kind expects and
 * runs that screen's action. The pairing is fixed at construction, so a target of the wrong type
 * for its kind fails with a ClassCastException on the first tap. The actions include opening a
 * survey, forwarding list clicks to adapter listeners, posting a bonus claim and asking for media
 * permission. Others dismiss dialogs, pop back stacks, and load or reload test-suite banner
 * placements.
 */
package app.listeners

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import app.adapters.OfferAdapter
import adapters.GameAdapter as OfferListAdapter
import app.api.ApiClientProvider
import app.api.ApiService
import app.callback.ClaimBonusCallback
import app.callback.OtpVerificationCallback
import app.dispatch.AdTypeMapper
import app.dispatch.RewardLauncher
import app.mediation.AdDisplayHolder
import app.mediation.AdDisplayWrapper
import app.mediation.AdEventDispatcher
import app.mediation.AdRequestOptions
import app.mediation.BasePlacementFragment
import app.mediation.BannerAdPresenter
import app.mediation.TestSuiteMainFragment
import app.mediation.NetworkStatusFragment
import app.mediation.PlacementStateObserver
import app.mediation.PlacementTestFragment
import app.mediation.PlacementsListFragment
import app.mediation.TestSuiteNetworksFragment
import app.offers.ContentFragment
import app.offers.HomeFragment
import app.offers.OffersFragment
import app.offers.RewardFragment
import app.util.RequestFactory
import com.aty.appvip.R
import com.aty.appvip.ui.activity.ClaimBonus
import com.aty.appvip.ui.activity.ProfileActivity
import com.aty.appvip.ui.activity.ScratchActivity
import com.aty.appvip.ui.activity.SpinActivity
import com.aty.appvip.ui.activity.Splash
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.karumi.dexter.Dexter
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity

/**
 * Any kind not matched below, including negative values, falls into the final branch, which treats
 * the target as a CPXWebViewActivity.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val rewardView = target as RewardView
                // As tap feedback, the view drops to 75% opacity and animates back to full over
                // 500 ms while the survey opens. The survey id is passed as it stands and is null
                // if it was never set.
                view.setAlpha(0.75f)
                view.animate().setDuration(500).alpha(1f).start()
                RewardLauncher.open(rewardView.context, rewardView.surveyId)
            }
            1 -> com.applovin.impl.mediation.debugger.ui.a.e_2.a(
                target as com.applovin.impl.mediation.debugger.ui.a.e_2,
                view
            )
            2 -> {
                target as OfferAdapter.ItemViewHolder
                // adapterPosition is read at click time, so it follows later inserts or removals.
                // It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound to an item.
                target.adapter.listener.onItemClick(target.adapterPosition, view)
            }
            3 -> {
                target as OfferListAdapter.ListItemHolder
                target.adapter.listener.onItemClick(target.adapterPosition, view)
            }
            4 -> {
                target as ClaimBonus
                // The typed text is the only user input and goes as the first field of the
                // request, with the user id from prefs. The loading dialog is shown before the
                // call is queued.
                val token = target.binding.input.text.toString()
                target.loadingDialog.show()
                // enqueue runs the request asynchronously, so onClick returns at once and
                // ClaimBonusCallback, which is given the activity, handles the response.
                ApiClientProvider.getRetrofit(target.activity)
                    .create(ApiService::class.java)
                    .updateData(RequestFactory.buildRequest(token, "", "", "", "", 20, 0, target.prefs.getUserId(), 0))
                    .enqueue(ClaimBonusCallback(target))
            }
            5 -> (target as OtpVerificationCallback).verification.passwordDialog.dismiss()
            6 -> {
                target as ProfileActivity
                // From Android 13 (TIRAMISU) image access needs READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, and each branch registers its own result listener on the
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Dexter.withContext(target)
                    .withPermissions("android.permission.READ_MEDIA_IMAGES")
                    .withListener(ProfileActivity.MediaImagesListener(target)).check() else Dexter.withContext(target)
                    .withPermissions("android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(ProfileActivity.StorageListener(target)).check()
            }
            7 -> {
                (target as ScratchActivity).onBackPressed()
            }
            8 -> {
                (target as SpinActivity).onBackPressed()
            }
            9 -> (target as Splash).dialog.dismiss()
            10 -> {
                val rewardFragment = target as RewardFragment
                val contentFragment = ContentFragment()
                // fragmentManager!! throws if the fragment is not attached. The replace is not
                // added to the back stack, so Back does not return to this fragment, and commit
                // applies it asynchronously.
                val fragmentManager = rewardFragment.fragmentManager!!
                fragmentManager.beginTransaction().replace(R.id.container, contentFragment).commit()
            }
            11 -> (target as HomeFragment).bonusDialog.dismiss()
            12 -> (target as OffersFragment).waitDialog.dismiss()
            // Kinds 13, 14, 19 and 20 close a test-suite screen by popping a back stack, while
            // kind 15 finishes the whole activity.
            13 -> {
                (target as TestSuiteNetworksFragment).fragmentManager.popBackStack()
            }
            14 -> {
                target as BasePlacementFragment
                target.activity.fragmentManager.popBackStack()
            }
            15 -> {
                (target as TestSuiteMainFragment).activity.finish()
            }
            16 -> {
                target as PlacementTestFragment

                // Views are reset and the show button is disabled, with its disabled background,
                // before the load starts, so it cannot be tapped again while the spinner is
                // visible.
                target.resetViews()
                val isMrec = target.arguments.getBoolean("IS_MREC")
                target.progressSpinnerPlacementShow.visibility = View.VISIBLE
                target.showPlacementButton.isEnabled = false
                target.showPlacementButton.setBackgroundResource(
                    com.fyber.fairbid.sdk.R.drawable.fb_ts_button_background_disabled
                )
                val placementId = target.placement().id
                val placementToLoad = target.placement()
                // Only banner placements are handled here; any other ad type throws a
                // RuntimeException that names the type.
                when (placementToLoad.adType) {
                    Constants.AdType.BANNER -> {
                        val request =
                            MediationRequest(Constants.AdType.BANNER, placementId)
                        request.setExecutorService(com.fyber.fairbid.internal.e_2.a.k())
                        request.setInternalBannerOptions(
                            BannerOptions()
                                .withSize(
                                    when (isMrec) {
                                        true -> BannerSize.MREC
                                        false -> BannerSize.SMART
                                    }
                                )
                                .setAdaptive(true)
                                .getInternalOptions()
                        )
                        request.setTestSuiteRequest()
                        request.setAdUnitId(target.adUnit().id)
                        // Only MREC banners get a container, the fragment's mrecPlaceholder, set
                        // on the options already attached to the request. This code gives a smart
                        // banner's options no container.
                        if (isMrec) {
                            val bannerOptions = request.getInternalBannerOptions()
                            if (bannerOptions != null) {
                                bannerOptions.setContainer(target.mrecPlaceholder)
                            }
                        }
                        target.requester.displayBanner(target.activity, request)
                        val fairBidStats = com.fyber.fairbid.internal.e_2.b.a()
                        val streamAdType = target.placement().adType
                        // After the banner is requested, a stats event is built carrying the ad
                        // type mapped to its code and the placement id, marked as not
                        // auto-requested, and dispatched.
                        val event = fairBidStats.eventFactory.create(91)
                        val adTypeCode = AdTypeMapper.toCode(streamAdType)
                        val requestOptions = AdRequestOptions(null, null, adTypeCode, placementId, null, null)
                        requestOptions.isAutoRequest = false
                        event.requestData = requestOptions
                        AdEventDispatcher.dispatch(fairBidStats.eventSender, event, event, false)
                    }
                    else -> {
                        throw RuntimeException(
                            "Unsupported ad type " + target.placement().adType
                                    + " trying to be displayed in incompatible Fragment"
                        )
                    }
                }
            }
            17 -> {
                target as BannerAdPresenter
                // Before a reload the old banner is cleared: its views leave the container and any
                // previous banner wrapper is destroyed. Then the controller is marked ready and
                // its observers are notified.
                val container = target.bannerContainer
                if (container != null) {
                    container.removeAllViews()
                }
                val controller = target.controller
                // The placeholder is looked up in the presenter's root view and becomes the
                // container for the new banner; findViewById returns null if that id is missing.
                val placeholder =
                    target.rootView.findViewById<ViewGroup>(com.fyber.fairbid.sdk.R.id.banner_placeholder)
                val bannerWrapper = controller.bannerWrapper
                if (bannerWrapper != null) {
                    bannerWrapper.destroyBanner(true)
                }
                controller.ready = true
                controller.notifyObservers()
                val options = InternalBannerOptions()
                val placementData = controller.placementData
                if (placementData.placement.isMrec()) {
                    options.setBannerSize(BannerSize.MREC)
                } else {
                    options.setBannerSize(BannerSize.SMART)
                }
                options.setAdaptive(true)
                options.setContainer(placeholder)
                // The request's completion listener runs on
                // PlacementStateObserver.mainThreadExecutor.
                controller.adapterWrapper.request(placementData, options)
                    .addListener(
                        com.applovin.exoplayer2.e.b.c_2(controller, 14),
                        PlacementStateObserver.mainThreadExecutor
                    )
            }
            18 -> {
                // Runs the same ready, notify and request sequence as kind 17, but through the
                // holder's display wrapper: no options are passed and no views are cleared.
                val wrapper = (target as AdDisplayHolder).displayWrapper as AdDisplayWrapper
                wrapper.ready = true
                wrapper.notifyObservers()
                val availabilityChecker = wrapper.adapterWrapper
                availabilityChecker.request(wrapper.placementData, null)
                    .addListener(p0_2(wrapper, 11), PlacementStateObserver.mainThreadExecutor)
            }
            19 -> {
                (target as PlacementsListFragment).fragmentManager.popBackStack()
            }
            20 -> {
                (target as NetworkStatusFragment).activity.fragmentManager.popBackStack()
            }
            else -> CPXWebViewActivity.e(target as CPXWebViewActivity, view)
        }
    }

}
