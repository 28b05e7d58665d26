/*
 * Implements one View.OnClickListener whose action is fixed by kind at construction. Each click
 * casts target to the type that kind expects and does one thing: forwards to a static helper,
 * reports an adapter position, dismisses a dialog, goes back or finishes, starts an activity,
 * swaps a fragment, shows a fullscreen test ad and reports it, or edits a text field. A target of
 * the wrong type for its kind fails with ClassCastException only when clicked. Any kind outside 0
 * to 28 goes to the CPXWebViewActivity helper.
 */
package com.applovin.impl.a.a

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.applovin.impl.mediation.debugger.ui.a.e_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.aty.appvip.R
import com.aty.appvip.ui.activity.AboutusActivity
import com.aty.appvip.ui.activity.ClaimBonus
import com.aty.appvip.ui.activity.FrontLogin
import com.aty.appvip.ui.activity.IntroActivity
import com.aty.appvip.ui.activity.MathQuiz
import com.aty.appvip.ui.activity.OtpVerification
import com.aty.appvip.ui.activity.ScratchActivity
import com.aty.appvip.ui.activity.WeburlActivity
import com.aty.appvip.ui.activity.YTVideoActivity
import com.fyber.fairbid.internal.Constants
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity

import java.util.Objects

import adapter.OfferAdapter as CardAdapter
import adapters.EntryAdapter
import adapters.ItemAdapter

import model.DataItemWithImage

import app.fragments.ExitFragment
import app.offers.OffersFragment
import app.offers.VideoZoneFragment
import app.offers.ContentFragment
import app.offers.InviteFragment

import app.util.AppConfig

import app.dispatch.AdTypeMapper

import textfield.EditField
import textfield.PasswordField
import textfield.PasswordToggle

import app.mediation.TestSuiteNetworksFragment
import app.mediation.AdRequestOptions
import app.mediation.AdUnitsFragment
import ads.PlacementFragment
import app.mediation.PlacementDetailsFragment
import ads.FullscreenAdLauncher
import app.mediation.AdEventDispatcher
import app.mediation.TestSuiteMainFragment
import app.mediation.BasePlacementFragment
import ads.AdPreview
import app.mediation.PlacementsListFragment

class b_2(@JvmField val target: Any, @JvmField val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        // Only kinds 0 to 6 and the fallback use the clicked view. Every other kind acts on target
        // alone.
        when (kind) {
            0 -> a_2.e(target as a_2, view)
            1 -> e_2.b(target as e_2, view)
            2 -> com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
                target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                view
            )
            3 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            4 -> {
                val viewHolder = target as CardAdapter.ViewHolder
                // The position is read at the moment of the click rather than when the listener
                // was built.
                viewHolder.owner.clickListener.onItemClick(viewHolder.adapterPosition, view)
            }
            5 -> {
                val viewHolder = target as EntryAdapter.ViewHolder
                viewHolder.owner.clickListener.onItemClick(viewHolder.adapterPosition, view)
            }
            6 -> {
                val viewHolder = target as ItemAdapter.ViewHolder
                viewHolder.owner.clickListener.onItemClick(viewHolder.adapterPosition, view)
            }
            7 -> (target as AboutusActivity).onBackPressed()
            8 -> (target as ClaimBonus).dialog.dismiss()
            9 -> {
                val activity = target as IntroActivity
                // FrontLogin starts without finishing the intro screen, so the intro stays beneath
                // it.
                activity.startActivity(Intent(activity, FrontLogin::class.java))
            }
            10 -> (target as MathQuiz).onBackPressed()
            11 -> (target as OtpVerification).passwordDialog.dismiss()
            12 -> {
                val activity = target as ScratchActivity
                // Starts the screen again with the Intent it was launched with.
                activity.startActivity(activity.intent)
            }
            13 -> (target as WeburlActivity).dialog.dismiss()
            14 -> (target as YTVideoActivity).dialog.dismiss()
            15 -> {
                val fragment = target as InviteFragment
                // The progress indicator is hidden before the share Intent is built.
                fragment.progress.hide()
                val intent = Intent("android.intent.action.SEND")
                // The subject of the shared message is the app name.
                intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name))
                val config = AppConfig.data
                val shareText = Html.fromHtml("").toString()
                // Throws NullPointerException if preferences is null, before any share is started.
                val prefs = Objects.requireNonNull(fragment.preferences)
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    shareText + "\nUse my referral code " + prefs.getString("referid") +
                        " on signup.\nDownload link: https://play.google.com/store/apps/details?id=" +
                        fragment.activity!!.packageName
                )
                intent.type = "text/plain"
                // The chooser titled "Share" lets the user pick the app that sends the text.
                fragment.startActivity(Intent.createChooser(intent, "Share"))
            }
            16 -> {
                val dialog = target as ExitFragment
                dialog.dismiss()
                // Sending the HOME category with NEW_TASK brings up the launcher after the dialog
                // closes. The app moves to the background and is not finished.
                val intent = Intent("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.HOME")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(intent)
            }
            17 -> {
                val fragment = target as OffersFragment
                fragment.isInstalledCheck = true
                // The URL comes from the item at selectedIndex, which must be in range and be a
                // DataItemWithImage.
                fragment.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse((fragment.offers[fragment.selectedIndex] as DataItemWithImage).url)
                    )
                )
            }
            18 -> {
                val fragment = target as VideoZoneFragment
                val content = ContentFragment()
                val fragmentManager = fragment.fragmentManager!!
                // No addToBackStack here, unlike kind 22, so Back does not return to the video
                // zone screen.
                fragmentManager.beginTransaction().replace(R.id.container, content).commit()
            }
            19 -> (target as TestSuiteNetworksFragment).activity.finish()
            // Pops one entry off the back stack.
            20 -> (target as AdUnitsFragment).fragmentManager.popBackStack()
            21 -> {
                val fragment: PlacementFragment = target as PlacementDetailsFragment
                val details = fragment.currentPlacement()
                val placementId = details.placementId
                val adType = details.adType
                // Only interstitial and rewarded placements are handled. Any other ad type throws
                // from inside the click.
                when (adType) {
                    Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                        val internals = com.fyber.fairbid.internal.e_2.b
                        (internals.P.value as FullscreenAdLauncher).show(adType, placementId, null)
                        // After show is requested, a reporting event is built for the same
                        // placement. Its request data holds the placement id and the mapped ad
                        // type code, and it is marked as not auto-requested.
                        val reporter = internals.a()
                        val event = reporter.eventFactory.create(91)
                        val typeCode = AdTypeMapper.toCode(adType)
                        val options = AdRequestOptions(null, null, typeCode, placementId, null, null)
                        options.isAutoRequest = false
                        event.requestData = options
                        AdEventDispatcher.dispatch(reporter.eventSender, event, event, false)
                    }
                    else -> throw RuntimeException(
                        "Trying to show unsupported ad type " + adType + " in a FullScreenPlacementDetails view"
                    )
                }
            }
            22 -> {
                val fragment = target as TestSuiteMainFragment
                // The placements list is added to the back stack, so Back returns to this main
                // screen.
                fragment.fragmentManager.beginTransaction()
                    .replace(com.fyber.fairbid.sdk.R.id.fragment_frame, PlacementsListFragment())
                    .addToBackStack(null)
                    .commit()
            }
            23 -> (target as BasePlacementFragment).activity.finish()
            24 -> {
                val preview = target as AdPreview
                // The MREC overlay is hidden first, then the preview is told, so the preview sees
                // it already gone.
                preview.mrecOverlay.visibility = View.GONE
                preview.onOverlayHidden()
            }
            25 -> (target as PlacementsListFragment).activity.finish()
            26 -> {
                val field = target as EditField
                val editText = field.editText
                // A field with no EditText ignores the click.
                if (editText != null) {
                    editText.text?.clear()
                    // refreshState runs after the text is cleared, so the field's state follows
                    // the now-empty text.
                    field.refreshState()
                }
            }
            27 -> (target as PasswordField).onIconClicked()
            28 -> {
                val toggle = target as PasswordToggle
                val editText = toggle.editText
                if (editText != null) {
                    // The cursor end is saved before the switch and restored after it, so it stays
                    // where it was.
                    val selectionEnd = editText.selectionEnd
                    // Flips between modes: a masked field becomes plain text by removing the
                    // method, and a plain one is masked again.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, so the restore is
                    // skipped.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // refreshState runs last so the toggle reflects the new masking.
                    toggle.refreshState()
                }
            }
            else -> CPXWebViewActivity.a(target as CPXWebViewActivity, view)
        }
    }
}
