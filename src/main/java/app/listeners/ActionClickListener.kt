/*
 * Routes clicks from many screens through one listener: the int actionId picks a branch, and that
 * branch casts the untyped target to the one type it expects and acts on it. Most branches close a
 * dialog or screen, or forward the click. Others check form input (OTP, password reset, login,
 * profile password, quiz answer) and, only when the input passes, start a Retrofit call whose
 * result is handled by a separate callback. The ad test-suite branches build a placement request,
 * swap fragments, or start an ad controller. The listener keeps no state between clicks beyond the
 * two fields set at construction.
 */
package app.listeners

import ai.bitlabs.sdk.views.WebActivity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.aty.appvip.R
import com.aty.appvip.ui.activity.FrontLogin
import com.aty.appvip.ui.activity.FrontSignup
import com.aty.appvip.ui.activity.WithdrawActivity
import com.aty.appvip.util.Const
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.request.MediationRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity

import app.adapters.MainFragmentAdapter
import app.api.ApiClientProvider
import app.api.ApiService
import app.dispatch.AdTypeMapper
import app.dispatch.CommonUtils
import app.fragments.ExitFragment
import app.callback.OtpVerificationCallback
import app.callback.PasswordResetCallback
import app.callback.ProfileCallback
import app.holders.ClickableViewHolder
import app.tasks.ActionRunnable
import app.testsuite.AdContainer
import app.testsuite.AdController
import app.testsuite.AdControllerHolder
import app.testsuite.AdControllerImpl
import app.mediation.BannerPlacementDetailsFragment
import app.testsuite.EventDispatcher
import app.testsuite.FullScreenPlacementDetailsFragment
import app.testsuite.HomeFragment
import app.testsuite.InfoFragment
import app.testsuite.MainFragment
import app.testsuite.NetworkFragment
import app.testsuite.PlacementDetails
import app.testsuite.TestSuiteScreen

// Shared click listener; actionId selects which screen's handler runs for target.
class ActionClickListener(target: Any?, actionId: Int) : View.OnClickListener {
    /**
     * Fixed at construction; the when in onClick matches it against 0 through 26, and any other
     * value falls to the last branch.
     */
    val actionId: Int
    /**
     * Untyped on purpose; each branch casts it, so a target that does not match its actionId
     * throws ClassCastException on the first click.
     */
    val target: Any?

    init {
        this.target = target
        this.actionId = actionId
    }


    /**
     * Each branch uses a hard cast (as), never a safe cast, so the actionId/target pairing chosen
     * at construction is the only guard on types.
     */
    override fun onClick(v: View) {
        when (actionId) {
            13 -> {
                (target as com.aty.appvip.ui.activity.ScratchActivity).dialog.dismiss()
            }
            5 -> {
                (target as com.aty.appvip.ui.activity.ClaimBonus).onBackPressed()
            }
            10 -> {
                // The screen is reached through the callback object's verification property, not
                // by casting target to the screen, unlike case 9.
                val verification = (target as OtpVerificationCallback).verification
                // Both fields must be non-empty after trimming characters up to the space; a field
                // holding only spaces counts as empty and shows the fil_detail message.
                if (!TextUtils.isEmpty((verification.resetBinding.passwordInput as EditText).text.toString().trim { it <= ' ' }) && !TextUtils.isEmpty((verification.resetBinding.confirmPasswordInput as EditText).text.toString().trim { it <= ' ' })) {
                    // The comparison is also on trimmed text, so "abc " and "abc" count as a
                    // match, and the trimmed value is what gets sent.
                    if ((verification.resetBinding.passwordInput as EditText).text.toString()
                            .trim { it <= ' ' } == (verification.resetBinding.confirmPasswordInput as EditText).text.toString().trim { it <= ' ' }
                    ) {
                        val pass = (verification.resetBinding.passwordInput as EditText).text.toString().trim { it <= ' ' }
                        // The loading dialog is shown before the request is queued; dismissing it
                        // is left to PasswordResetCallback or the screen.
                        verification.loadingDialog.show()
                        // Sends the email, the trimmed new password and the trimmed OTP
                        // from the pin field together.
                        ApiClientProvider.getRetrofit(verification)
                            .create(ApiService::class.java)
                            .updatePassword(
                                verification.email,
                                pass,
                                (verification.binding.otpInput as PinEntryEditText).text.toString().trim { it <= ' ' }
                            )
                            .enqueue(PasswordResetCallback(verification))
                    } else {
                        verification.showError(verification.getString(R.string.password_not_match))
                    }
                } else {
                    verification.showError(verification.getString(R.string.fil_detail))
                }
            }
            9 -> {
                val verification = target as com.aty.appvip.ui.activity.OtpVerification
                // Connectivity is checked before the OTP length, so offline users see no_internet
                // even when the code is malformed.
                val check: Boolean = app.license.LicenseUtils.isNetworkConnected(verification)
                if (check) {
                    // Exactly six characters are needed after trimming; for example "12345" or
                    // "1234567" shows invalid_otp and sends nothing.
                    if ((verification.binding.otpInput as PinEntryEditText).text.toString().trim { it <= ' ' }.length == 6) {
                        val otp = (verification.binding.otpInput as PinEntryEditText).text.toString().trim { it <= ' ' }
                        verification.loadingDialog.show()
                        ApiClientProvider.getRetrofit(verification)
                            .create(ApiService::class.java).verifyOtp(otp, verification.email)
                            .enqueue(OtpVerificationCallback(verification))
                    } else {
                        verification.showError(verification.getString(R.string.invalid_otp))
                    }
                } else {
                    verification.showError(verification.getString(R.string.no_internet))
                }
            }
            4 -> {
                (target as ClickableViewHolder).itemView.performClick()
            }
            18 -> {
                val store = target as ExitFragment
                // The exit flag is stored before the store page opens, so it is set even when both
                // store intents fail.
                store.prefs.putBoolean("exit", true)
                try {
                    store.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.aty.appvip")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // Fallback for devices with no app that handles the market scheme; if the web
                    // intent also finds no handler, its exception is not caught.
                    store.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.aty.appvip")
                        )
                    )
                }
            }
            2 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                    target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    v
                )
            }
            6 -> {
                val front = target as com.aty.appvip.ui.activity.FrontLogin
                // Hides the soft keyboard using the clicked view's window token before any check
                // runs.
                val imm = front.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                val connected: Boolean = app.license.LicenseUtils.isNetworkConnected(front)
                if (!connected) {
                    front.showError(
                        front.getString(R.string.no_internet)
                    )
                    return
                }
                // Errors are collected rather than returning on the first one, so an empty email
                // and an empty password are flagged on both layouts in one tap.
                var isOk = true
                if (TextUtils.isEmpty(front.emailInput.text.toString().trim { it <= ' ' })) {
                    // An empty email gets error_invalid_email; only non-empty input is then tested
                    // against emailPattern, which gives the other message, email_error.
                    front.binding.emailLayout.error = front.resources.getString(R.string.error_invalid_email)
                    isOk = false
                } else if (!front.emailInput.text.toString().trim { it <= ' ' }
                        .matches(front.emailPattern.toRegex())) {
                    front.binding.emailLayout.error = front.resources.getString(R.string.email_error)
                    isOk = false
                }
                if (TextUtils.isEmpty(front.passwordInput.text.toString().trim { it <= ' ' })) {
                    front.binding.passwordLayout.error = front.resources.getString(R.string.error_invalid_password)
                    isOk = false
                }
                // login receives the same trimmed email and password that were validated.
                if (isOk) {
                    front.login(
                        front.emailInput.text.toString().trim { it <= ' ' },
                        front.passwordInput.text.toString().trim { it <= ' ' }
                    )
                }
            }
            12 -> {
                (target as com.aty.appvip.ui.activity.ReferHistoryActivity).onBackPressed()
            }
            3 -> {
                val holder = target as MainFragmentAdapter.ItemHolder
                // Passes the holder's adapter position and the clicked view to the listener held
                // by the outer adapter.
                holder.outer.listener.onItemClick(holder.adapterPosition, v)
            }
            8 -> {
                val quiz = target as com.aty.appvip.ui.activity.MathQuiz
                // Emptiness is tested on the trimmed text; an answer that is not a number is a
                // wrong one.
                if (quiz.binding.answerInput.text.toString().trim { it <= ' ' }.isEmpty()) {
                    Toast.makeText(
                        quiz.context,
                        quiz.getString(R.string.enter_valid_answer),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // On a right answer, answered is set and onAnswered runs; on a wrong one,
                    // onAnswered also runs, followed by onWrongAnswer.
                    if (quiz.correctAnswer == quiz.binding.answerInput.text.toString().trim { it <= ' ' }.toIntOrNull()) {
                        quiz.answered = true
                        quiz.onAnswered()
                        Toast.makeText(quiz, "Right Answer", Toast.LENGTH_SHORT).show()
                        // Disabling the button and dimming it to alpha 0.1 stops a second
                        // submission after a right answer; a wrong answer leaves it enabled.
                        quiz.binding.submitButton.isEnabled = false
                        quiz.binding.submitButton.alpha = 0.1f
                    } else {
                        quiz.onAnswered()
                        Toast.makeText(quiz, "Wrong Answer", Toast.LENGTH_SHORT).show()
                        quiz.onWrongAnswer()
                    }
                }
            }
            15 -> {
                val weburl = target as com.aty.appvip.ui.activity.WeburlActivity
                weburl.onBackPressed()
            }
            17 -> {
                val video = target as com.aty.appvip.ui.activity.YTVideoActivity
                video.onBackPressed()
            }
            14 -> {
                (target as com.aty.appvip.ui.activity.SpinActivity).dialog.dismiss()
            }
            19 -> {
                val fragment = target as MainFragment
                // Finishes the whole host activity, not only this fragment; cases 20 and 26 do the
                // same for their fragments.
                fragment.activity.finish()
            }
            21 -> {
                val fragment = target as FullScreenPlacementDetailsFragment
                // The placement shown in the fragment decides both the placement id and the ad
                // type used below.
                val availablePlacement = fragment.currentPlacement()
                val placement = availablePlacement.placementId
                val adType = availablePlacement.adType
                // The spinner is shown and the button disabled before the ad type is checked, so
                // an unsupported type still leaves them in this state when the exception is
                // thrown.
                fragment.progressSpinnerPlacementRequest.visibility = View.VISIBLE
                fragment.requestPlacementButton.isEnabled = false
                fragment.requestPlacementButton.setBackgroundResource(com.fyber.fairbid.sdk.R.drawable.fb_ts_button_background_disabled)
                when (adType) {
                    Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                        // The request is marked as a test-suite request and tied to the fragment's
                        // ad unit id before it is handed on.
                        val mediationRequest = MediationRequest(adType, placement)
                        mediationRequest.setTestSuiteRequest()
                        mediationRequest.setAdUnitId(fragment.adUnit().id)
                        // The request's id is kept on the fragment so later results can be matched
                        // to this request.
                        fragment.requestId = mediationRequest.requestId
                        e_2.a.m().b(mediationRequest)
                        val testSuiteController = e_2.b.a()
                        val testSuiteLaunchEventBuilder = testSuiteController.eventFactory.create(90)
                        val details = PlacementDetails(
                            null,
                            null,
                            AdTypeMapper.toCode(adType),
                            placement,
                            null,
                            null
                        )
                        // Marks this request as not automatic, since it comes from a button press.
                        details.isAutoRequest = false
                        testSuiteLaunchEventBuilder.requestData = details
                        // The same builder is passed as both the second and third argument, with
                        // false as the last flag.
                        EventDispatcher.dispatch(
                            testSuiteController.eventSender,
                            testSuiteLaunchEventBuilder,
                            testSuiteLaunchEventBuilder,
                            false
                        )
                    }
                    else ->
                        throw RuntimeException("Trying to request Placement for unsupported ad type $adType in a FullScreenPlacementDetails view")
                }
            }
            20 -> {
                val fragment = target as NetworkFragment
                fragment.activity.finish()
            }
            22 -> {
                val fragment = target as HomeFragment
                // Replaces whatever is in fragment_frame with a new banner details fragment;
                // addToBackStack(null) lets Back return to the home fragment.
                fragment.fragmentManager.beginTransaction()
                    .replace(
                        com.fyber.fairbid.sdk.R.id.fragment_frame,
                        BannerPlacementDetailsFragment()
                    )
                    .addToBackStack(null)
                    .commit()
            }
            1 -> {
                com.applovin.impl.a.a.b.a.c_2.a(target as com.applovin.impl.a.a.b.a.c_2, v)
            }
            16 -> {
                (target as WithdrawActivity).dialog.dismiss()
            }
            11 -> {
                val activity = target as com.aty.appvip.ui.activity.ProfileActivity
                // The three emptiness checks use untrimmed text and stop at the first empty field,
                // so only that field shows error_invalid_password.
                if (activity.binding.oldPassword.text.toString().isEmpty()) {
                    activity.binding.oldPassword.error = activity.getString(R.string.error_invalid_password)
                } else if (activity.binding.newPassword.text.toString().isEmpty()) {
                    activity.binding.newPassword.error = activity.getString(R.string.error_invalid_password)
                } else if (activity.binding.confirmPassword.text.toString().isEmpty()) {
                    activity.binding.confirmPassword.error = activity.getString(R.string.error_invalid_password)
                } else if (activity.binding.confirmPassword.text.toString().trim { it <= ' ' } != activity.binding.newPassword.text.toString()
                        .trim { it <= ' ' }) {
                    app.util.RequestFactory.showMessage(
                        activity,
                        activity.getString(R.string.password_not_match)
                    )
                } else {
                    val oldPassword = activity.binding.oldPassword.text.toString().trim { it <= ' ' }
                    val newPassword = activity.binding.newPassword.text.toString().trim { it <= ' ' }
                    activity.progressDialog.show()
                    val retrofit =
                        ApiClientProvider.getRetrofit(activity.context)
                    val apiService: ApiService = retrofit.create(ApiService::class.java)
                    // The JSON body starts from a Gson serialization of a new ApiClientProvider
                    // instance, and the two password fields are added to it as oldp and newp.
                    val `object` =
                        Gson().toJsonTree(ApiClientProvider()) as JsonObject
                    `object`.addProperty("oldp", oldPassword)
                    `object`.addProperty("newp", newPassword)
                    Const.apiKey
                    // The JSON string is encoded by CommonUtils.encodeBody before it is sent, and
                    // ProfileCallback handles the response.
                    apiService.updateProfilePassword(CommonUtils.encodeBody(`object`.toString()))
                        .enqueue(ProfileCallback(activity))
                }
            }
            23 -> {
                val splash = target as TestSuiteScreen
                splash.onActionClick()
            }
            24 -> {
                val adContainer = target as AdContainer
                val container = adContainer.container
                // The container may be null; the safe call skips clearing views but still reports
                // the close.
                container?.removeAllViews()
                // onClosed(true) is called on every click, whether or not there were views to
                // remove.
                adContainer.listener.onClosed(true)
            }
            25 -> {
                // The holder's controller must be an AdControllerImpl, or the cast throws.
                val controller: AdController = (target as AdControllerHolder).controller as AdControllerImpl
                // The display is obtained for the controller's current request before any listener
                // is attached.
                val display = controller.displayProvider.display(controller.request)
                val closeListener = display.closeListener
                val closeTask = androidx.activity.DelayedRunnable(controller, 24)
                val executor = AdController.executor
                // Both tasks run on the shared AdController.executor: one when the display's close
                // listener completes, the other when the first display event arrives.
                closeListener.addListener(closeTask, executor)
                display.displayEventStream.firstEventFuture
                    .addListener(
                        ActionRunnable(controller, 16),
                        executor
                    )
                // start() is called only after both listeners are registered.
                controller.start()
            }
            26 -> {
                val video = target as InfoFragment
                video.activity.finish()
            }
            0 -> {
                (target as WebActivity).finish()
            }
            7 -> {
                val signup = target as FrontSignup
                signup.overridePendingTransition(R.anim.exit, R.anim.enter)
                // Opens the login screen from the signup screen without finishing signup, so
                // signup stays on the back stack.
                signup.startActivity(Intent(signup.context, FrontLogin::class.java))
            }
            else -> {
                // Reached for any actionId outside 0 through 26; it passes target, cast to
                // CPXWebViewActivity, and the clicked view to that class's static c.
                CPXWebViewActivity.c(target as CPXWebViewActivity, v)
            }
        }
    }
}
