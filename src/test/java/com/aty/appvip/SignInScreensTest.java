package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.FrontSignup;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.OtpVerification;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.SessionPrefs;
import server.BackendServer;

/** The sign-in screens' jobs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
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
        login.login("demo@example.com", "wrong");
        AppHost.waitFor(() -> login.popupDialog.isShowing());
        assertEquals("Wrong email or password", message(login.popupDialog));
        button(login.popupDialog).performClick();
        assertFalse(login.popupDialog.isShowing());

        login.login("demo@example.com", "demo1234");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        SessionPrefs prefs = login.prefs;
        assertEquals("1", prefs.getUserId());
        assertEquals("demo@example.com", prefs.getString("email"));
        assertEquals("500", prefs.getString("wallet"));
        assertTrue(prefs.getBoolean("login"));
        assertEquals("1", backend.store.getAsJsonObject("tokens").get(prefs.getToken().substring(7)).getAsString());
    }

    @Test
    public void googleSignInSignsUpANewAccountOrTellsOfTheCancel() {
        login.binding.googleButton.performClick();
        assertEquals(100, shadowOf(login).getNextStartedActivityForResult().requestCode);
        shadowOf(login).getNextStartedActivity();
        GoogleSignIn.chosenAccount = null;
        shadowOf(login).receiveResult(login.googleSignInClient.getSignInIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(login.progressDialog.isShowing());
        button(login.progressDialog).performClick();
        assertFalse(login.progressDialog.isShowing());

        GoogleSignIn.chosenAccount = new GoogleSignInAccount("g-7", "lan@example.com", "Lan", "Vo");
        shadowOf(login).receiveResult(login.googleSignInClient.getSignInIntent(), Activity.RESULT_OK, new Intent());
        GoogleSignIn.chosenAccount = null;
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("lan@example.com", login.prefs.getString("email"));
        assertEquals("Lan Vo", login.prefs.getString("name"));
    }

    @Test
    public void signupWelcomesTheUserOrShowsTheErrorInRed() {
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
        assertEquals(MainActivity.class.getName(), started(signup).getComponent().getClassName());
        assertEquals("Welcome Mai Ho", ShadowToast.getTextOfLatestToast());
        assertEquals("mai.ho@example.com", signup.prefs.getString("email"));
    }

    @Test
    public void forgotPasswordNeedsTheEmailThenOpensTheCodeScreen() {
        login.binding.forgotButton.performClick();
        assertEquals(login.getString(R.string.error_invalid_email), message(login.popupDialog));

        login.emailInput.setText("demo@example.com");
        login.binding.forgotButton.performClick();
        Intent code = started(login);
        assertEquals(OtpVerification.class.getName(), code.getComponent().getClassName());
        assertEquals("demo@example.com", code.getStringExtra("email"));
        assertEquals(6, backend.store.getAsJsonObject("otps").get("demo@example.com").getAsString().length());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    static TextView button(Dialog dialog) {
        return dialog.findViewById(R.id.dialog_button);
    }

    static Intent started(Activity activity) {
        AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
