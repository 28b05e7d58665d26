/*
 * Drives the intro, login, signup, forgot-password and code screens under Robolectric against the
 * backend from AppHost. Each test checks the dialogs, started intents, saved session values and
 * backend store contents. Before each test, setUp runs AppHost.init and builds a fresh FrontLogin
 * through its whole lifecycle. Steps that wait on the backend use AppHost.waitFor until a dialog
 * shows or an activity starts, and only then assert. The helpers at the end read a dialog's
 * message and button by their ids and wait for the next started intent.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.FrontSignup;
import com.aty.appvip.ui.activity.IntroActivity;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.OtpVerification;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.util.SessionPrefs;
import server.BackendServer;

/** The sign-in screens' jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    /**
     * The backend's JSON store, which tests read to check the server side and seed with a known
     * code.
     */
    private BackendServer backend;
    private FrontLogin login;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        login = Robolectric.buildActivity(FrontLogin.class).setup().get();
    }

    @Test
    public void loginSavesTheSessionOrShowsTheError() {
        // With empty fields the email error must be set and the loading dialog must not show, so
        // validation stops the login before any request.
        login.binding.loginButton.performClick();
        assertEquals(login.getString(R.string.error_invalid_email), login.binding.emailLayout.getError().toString());
        assertFalse(login.loadingDialog.isShowing());

        login.emailInput.setText("demo@example.com");
        login.passwordInput.setText("wrong");
        login.binding.loginButton.performClick();
        // A wrong password comes back as a popup, so the test waits for it before reading its
        // message.
        AppHost.waitFor(() -> login.popupDialog.isShowing());
        assertEquals("Wrong email or password", message(login.popupDialog));
        button(login.popupDialog).performClick();
        assertFalse(login.popupDialog.isShowing());

        login.passwordInput.setText("demo1234");
        login.binding.loginButton.performClick();
        // The right password must start MainActivity and save the user id, email, wallet and login
        // flag.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        SessionPrefs prefs = login.prefs;
        assertEquals("1", prefs.getUserId());
        assertEquals("demo@example.com", prefs.getString("email"));
        assertEquals("500", prefs.getString("wallet"));
        assertTrue(prefs.getBoolean("login"));
        // The first seven characters of the saved token are dropped. What remains must be a key of
        // the backend's tokens object that maps to user id "1".
        assertEquals("1", backend.store.getAsJsonObject("tokens").get(prefs.getToken().substring(7)).getAsString());
    }

    @Test
    public void googleSignInSignsUpANewAccountOrTellsOfTheCancel() {
        login.binding.googleButton.performClick();
        // Google sign-in is started for a result with request code 100.
        assertEquals(100, shadowOf(login).getNextStartedActivityForResult().requestCode);
        // This removes the sign-in intent from the started queue, so started() later finds
        // MainActivity rather than this intent.
        shadowOf(login).getNextStartedActivity();
        // A null chosen account makes the canceled result carry no account, which must bring up
        // the canceled dialog.
        GoogleSignIn.chosenAccount = null;
        shadowOf(login).receiveResult(login.googleSignInClient.getSignInIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(login.googleCancelledDialog.isShowing());
        button(login.googleCancelledDialog).performClick();
        assertFalse(login.googleCancelledDialog.isShowing());

        GoogleSignIn.chosenAccount = new GoogleSignInAccount("g-7", "lan@example.com", "Lan", "Vo");
        shadowOf(login).receiveResult(login.googleSignInClient.getSignInIntent(), Activity.RESULT_OK, new Intent());
        // The static account is reset at once so that no later test sees it.
        GoogleSignIn.chosenAccount = null;
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("lan@example.com", login.prefs.getString("email"));
        // The saved name joins the given and family names with a space, so "Lan" and "Vo" give
        // "Lan Vo".
        assertEquals("Lan Vo", login.prefs.getString("name"));
    }

    @Test
    public void signupWelcomesTheUserOrShowsTheErrorInRed() {
        // The signup button on the login screen must open FrontSignup. The test then builds that
        // screen itself to fill it in.
        login.binding.signupButton.performClick();
        assertEquals(FrontSignup.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        FrontSignup signup = Robolectric.buildActivity(FrontSignup.class).setup().get();
        signup.binding.firstName.setText("Mai");
        signup.binding.lastName.setText("Ho");
        signup.binding.mobile.setText("5550199");
        signup.binding.emailInput.setText("mai@example.com");
        signup.binding.passwordInput.setText("secret1");
        signup.binding.signupButton.performClick();
        AppHost.waitFor(() -> signup.popupDialog.isShowing());
        assertEquals("This email is already registered", signup.binding.errorText.getText().toString());
        assertEquals(0xffff2200, signup.binding.errorText.getCurrentTextColor());
        button(signup.popupDialog).performClick();
        assertFalse(signup.popupDialog.isShowing());

        signup.binding.emailInput.setText("mai.ho@example.com");
        signup.binding.signupButton.performClick();
        // With a new email the signup must succeed, and the toast greets the user with the first
        // and last names joined.
        assertEquals(MainActivity.class.getName(), started(signup).getComponent().getClassName());
        assertEquals("Welcome Mai Ho", ShadowToast.getTextOfLatestToast());
        assertEquals("mai.ho@example.com", signup.prefs.getString("email"));
        // The login button on the signup screen goes back to FrontLogin.
        signup.binding.loginButton.performClick();
        assertEquals(FrontLogin.class.getName(), started(signup).getComponent().getClassName());
    }

    @Test
    public void introLeadsToSignIn() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.start_button).performClick();
        assertEquals(FrontLogin.class.getName(), started(intro).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordNeedsTheEmailThenOpensTheCodeScreen() {
        // With no email entered, the forgot button shows the invalid-email message at once,
        // without a wait or a request.
        login.binding.forgotButton.performClick();
        assertEquals(login.getString(R.string.error_invalid_email), message(login.popupDialog));

        login.emailInput.setText("demo@example.com");
        login.binding.forgotButton.performClick();
        Intent code = started(login);
        assertEquals(OtpVerification.class.getName(), code.getComponent().getClassName());
        assertEquals("demo@example.com", code.getStringExtra("email"));
        // The backend must store a six-character code for that email, and the intent must carry
        // the email to the code screen.
        assertEquals(6, backend.store.getAsJsonObject("otps").get("demo@example.com").getAsString().length());
    }

    @Test
    public void theCodeThenTwoEqualPasswordsResetThePassword() {
        // A known code is seeded so that the test can enter both a wrong and a right value.
        backend.store.getAsJsonObject("otps").addProperty("demo@example.com", "123456");
        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class, new Intent().putExtra("email", "demo@example.com")).setup().get();
        // Five characters are rejected. The error dialog is not a field of the activity, so
        // ShadowDialog.getLatestDialog reads it.
        otp.binding.otpInput.setText("12345");
        otp.binding.sendButton.performClick();
        assertEquals(otp.getString(R.string.invalid_otp), message(ShadowDialog.getLatestDialog()));

        otp.binding.otpInput.setText("123456");
        otp.binding.sendButton.performClick();
        AppHost.waitFor(() -> otp.passwordDialog.isShowing());
        // Cancel hides the password dialog, and the test shows it again to go on with the reset.
        otp.resetBinding.cancelButton.performClick();
        assertFalse(otp.passwordDialog.isShowing());
        otp.passwordDialog.show();
        otp.resetBinding.passwordInput.setText("newpass1");
        otp.resetBinding.confirmPasswordInput.setText("newpass2");
        otp.resetBinding.saveButton.performClick();
        // Two different passwords give the not-match message, and the dialog stays usable for
        // another try.
        assertEquals(otp.getString(R.string.password_not_match), message(ShadowDialog.getLatestDialog()));

        otp.resetBinding.confirmPasswordInput.setText("newpass1");
        otp.resetBinding.saveButton.performClick();
        assertEquals(FrontLogin.class.getName(), started(otp).getComponent().getClassName());
        assertFalse(otp.passwordDialog.isShowing());
        // After the reset, the first user in the backend's users array must hold the new password.
        assertEquals("newpass1", backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
        // The code and the password go in the requests' bodies, not in their URLs, which logs keep.
        ApiService api = ApiClientProvider.getRetrofit(otp).create(ApiService.class);
        assertNull(api.verifyOtp("123456", "demo@example.com").request().url().query());
        assertNull(api.updatePassword("demo@example.com", "newpass1", "123456").request().url().query());
    }

    static String message(Dialog dialog) {
        // Reads the message text the shared dialog layout shows under R.id.dialog_message.
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    /**
     * Returns the dialog's single button by id, so tests can tap it to dismiss the dialog.
     */
    static TextView button(Dialog dialog) {
        return dialog.findViewById(R.id.dialog_button);
    }

    static Intent started(Activity activity) {
        // Waits until an activity start is queued, because some starts follow a backend reply, and
        // then takes that intent off the queue so the next call sees only later starts.
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
