/*
 * Checks the profile tab of the main screen and the account screen against the test backend for
 * user 1: the user's details and the screens its buttons open, the night-mode switch, the language
 * sheet, logout and account deletion, saving details and a picture, and changing the password. Tab
 * tests open the main screen through MainScreenTest.openMain and reach the tab with profileOf; the
 * account tests sign user 1 in and build ProfileActivity directly. Screens recreated by a theme or
 * language change are read again from the controller, and tearDown restores the default night
 * mode, which is shared by the whole process.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.aty.appvip.ui.activity.AboutusActivity;
import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.ProfileActivity;
import com.aty.appvip.ui.activity.Splash;
import com.aty.appvip.ui.activity.WithdrawActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.api.ApiClientProvider;
import app.api.ApiService;
import app.offers.ContentFragment;
import app.offers.ProfileFragment;
import app.offers.RewardFragment;
import app.util.SessionPrefs;
import server.BackendServer;

/** The profile's jobs, from the navigation bar's profile and the account screen, against the backend stand-in (user 1). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer backend;
    private SessionPrefs prefs;
    /**
     * Kept so the activity can be read again after a theme change recreates it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The default night mode is a static setting of AppCompatDelegate, so it is reset to keep
        // a test that ends in night mode from carrying it into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private void openProfile() throws Exception {
        controller = MainScreenTest.openMain(backend, prefs);
        main = controller.get();
        profile = profileOf(main);
    }

    private String started() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next launch in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileShowsTheUserAndItsButtonsOpenTheirScreens() throws Exception {
        openProfile();
        // Name and email are shown after three leading spaces.
        assertEquals("   Demo User", profile.binding.username.getText().toString());
        assertEquals("   demo@example.com", profile.binding.email.getText().toString());
        assertEquals("500", profile.binding.coin.getText().toString());
        profile.binding.cvAccount.performClick();
        assertEquals(ProfileActivity.class.getName(), started());
        profile.binding.cvContact.performClick();
        assertEquals(AboutusActivity.class.getName(), started());
        profile.binding.cvReward.performClick();
        assertEquals(WithdrawActivity.class.getName(), started());
        profile.binding.cvFeedback.performClick();
        assertEquals("market://details?id=com.aty.appvip", shadowOf(main).getNextStartedActivity().getDataString());
        profile.binding.cvPrivacy.performClick();
        assertEquals("https://example.com/privacy", shadowOf(main).getNextStartedActivity().getDataString());
        profile.binding.cvHistory.performClick();
        // History puts the reward fragment in the container, and its back button returns to the
        // home content.
        shadowOf(Looper.getMainLooper()).idle();
        RewardFragment history = (RewardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        history.getView().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContentFragment);
    }

    @Test
    public void nightModeToggleAppliesAndIsKept() throws Exception {
        openProfile();
        // The switch saves "yes" and sets the default night mode at once.
        profile.binding.uiswitch.performClick();
        assertEquals("yes", prefs.getNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Idling lets the recreation run; the controller then holds the new activity, whose
        // configuration is in night mode.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Opened again, the screen is dark with light texts; the switch plays to "on" and stops after a second.
        ProfileFragment shown = profileOf(again);
        // The recreated profile uses a dark background with light text.
        assertEquals(0xff121212, ((ColorDrawable) shown.binding.root.getBackground()).getColor());
        assertEquals(0xffe0e0e0, shown.binding.coin.getCurrentTextColor());
        Animatable night = (Animatable) shown.binding.uiswitch.getDrawable();
        assertTrue(night.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(night.isRunning());
        // Off again: the day colours.
        shown.binding.uiswitch.performClick();
        // Tapping again saves "no", and the recreated profile returns to a white background with
        // dark text.
        assertEquals("no", prefs.getNightMode());
        shadowOf(Looper.getMainLooper()).idle();
        shown = profileOf(controller.get());
        assertEquals(0xffffffff, ((ColorDrawable) shown.binding.root.getBackground()).getColor());
        assertEquals(0xff212121, shown.binding.coin.getCurrentTextColor());
    }

    /** The profile tab of the main screen, opened from its navigation bar. */
    private static ProfileFragment profileOf(MainActivity main) {
        main.findViewById(R.id.nav_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void languageSheetKeepsTheLanguageAndRestartsAtTheSplash() throws Exception {
        // The sheet's Hindi, Spanish and Vietnamese: the code kept, then the main screen and the profile tab in it.
        String[][] choices = {{"hi", "प्रोफ़ाइल", "मेरे सिक्के"}, {"es", "Perfil", "Mis monedas"}, {"vi", "Hồ sơ", "Xu của tôi"}};
        openProfile();
        for (int i = 0; i < choices.length; i++) {
            // Round i taps the i-th button of the sheet, matching row i of choices.
            profile.binding.cvChangelang.performClick();
            assertTrue(profile.bottomSheet.isShowing());
            TextView[] buttons = {profile.settingsBinding.hindiButton, profile.settingsBinding.spanishButton, profile.settingsBinding.vietnameseButton};
            buttons[i].performClick();
            assertFalse(profile.bottomSheet.isShowing());
            // The chosen code is saved and the app starts again at the splash.
            assertEquals(choices[i][0], prefs.getString("SELECTED_LANGUAGE"));
            assertEquals(Splash.class.getName(), started());
            // openMain runs the splash again with the saved language, so the main screen and its
            // profile tab come up in the chosen one.
            main = MainScreenTest.openMain(backend, prefs).get();
            assertEquals(choices[i][1], ((TextView) main.findViewById(R.id.nav_profile)).getText().toString());
            profile = profileOf(main);
            assertEquals(choices[i][2], ((TextView) profile.getView().findViewById(R.id.mycoin)).getText().toString());
        }
    }

    @Test
    public void logoutAndDeleteEndTheSessionAtTheSignIn() throws Exception {
        openProfile();
        // Confirming logout clears the login flag and the token and opens the sign-in screen.
        profile.binding.cvLogout.performClick();
        profile.dialog.findViewById(R.id.yes).performClick();
        assertFalse(prefs.getBoolean("login"));
        assertEquals("", prefs.getToken());
        assertEquals(FrontLogin.class.getName(), started());

        // openMain saves the login and token again, so the deletion below starts from a signed-in
        // session.
        openProfile();
        profile.binding.cvDelete.performClick();
        assertEquals(main.getString(R.string.delete_account_msg), ((TextView) profile.dialog.findViewById(R.id.txt)).getText().toString());
        profile.dialog.findViewById(R.id.yes).performClick();
        // The profile is left before the answer comes.
        main.findViewById(R.id.nav_leaderboard).performClick();
        // peekNextStartedActivity leaves the intent on the queue for started() to take.
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FrontLogin.class.getName(), started());
        // After the deletion the store holds one user and the saved user id is empty.
        assertEquals(1, backend.store.getAsJsonArray("users").size());
        assertEquals("", prefs.getUserId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileIsSavedWithoutThenWithANewPictureThatTheProfileShows() throws Exception {
        // signIn returns the preferences of the signed-in user 1.
        prefs = AppHost.signIn(backend, "1");
        ProfileActivity account = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        JsonObject user = backend.store.getAsJsonArray("users").get(0).getAsJsonObject();
        account.binding.nameInput.setText("Demo Two");
        account.binding.phoneInput.setText("5550199");
        account.binding.saveButton.performClick();
        // The save is over when the progress dialog hides.
        AppHost.waitFor(() -> !account.progressDialog.isShowing());
        assertEquals("Demo Two", user.get("name").getAsString());
        assertEquals("5550199", prefs.getString("phone"));
        assertEquals("Profile updated", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A tap on the picture asks for the permission, then the gallery gives the new picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The read permission is granted first, so the tap goes straight to the picker.
        account.binding.picture.performClick();
        File picture = File.createTempFile("face", ".png");
        // An 8 by 8 PNG filled with one colour, so any pixel of the loaded picture can be checked
        // against it.
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 40, 90));
        try (OutputStream out = new FileOutputStream(picture)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker's result hands back the file's URI.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        account.binding.saveButton.performClick();
        AppHost.waitFor(() -> !account.progressDialog.isShowing());
        // The store and the preferences keep the file's name, and the account screen holds no
        // picture after the save.
        assertEquals(picture.getName(), user.get("image").getAsString());
        assertEquals(picture.getName(), prefs.getString("PROFILE"));
        assertNull(account.picture);

        openProfile();
        AppHost.waitFor(() -> profile.binding.icon.getDrawable() != null);
        // The corner pixel of the shown picture has the saved colour, so the profile shows the
        // uploaded picture.
        assertEquals(Color.rgb(200, 40, 90), ((BitmapDrawable) profile.binding.icon.getDrawable()).getBitmap().getPixel(7, 7));
    }

    @Test
    public void passwordChangesOnlyWithMatchingFieldsAndTheRightOldOne() throws Exception {
        prefs = AppHost.signIn(backend, "1");
        ProfileActivity account = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        JsonObject user = backend.store.getAsJsonArray("users").get(0).getAsJsonObject();
        // The tries are mismatched new passwords, a wrong old password, and a confirmation that
        // differs only by a trailing space.
        String[][] tries = {{"demo1234", "new-pass", "other-pass"}, {"wrong", "new-pass", "new-pass"}, {"demo1234", "new-pass", "new-pass "}};
        String[] answers = {"The passwords do not match", "The old password is wrong", "Password changed"};
        for (int i = 0; i < tries.length; i++) {
            account.binding.oldPassword.setText(tries[i][0]);
            account.binding.newPassword.setText(tries[i][1]);
            account.binding.confirmPassword.setText(tries[i][2]);
            account.binding.passwordButton.performClick();
            AppHost.waitFor(() -> !account.progressDialog.isShowing());
            // The mismatch is told by a toast, the other two answers by an alert dialog.
            assertEquals(answers[i], i == 0 ? ShadowToast.getTextOfLatestToast()
                    : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // The third try was accepted and saved as "new-pass", without the confirmation's trailing
        // space.
        assertEquals("new-pass", user.get("password").getAsString());
        // The passwords go in the request's body, not in its URL, which logs keep.
        assertNull(ApiClientProvider.getRetrofit(account).create(ApiService.class).updateProfilePassword("{}").request().url().query());

        // With server errors switched on, the same fields bring the error text in an alert.
        AppHost.serverError(account);
        account.binding.passwordButton.performClick();
        AppHost.waitFor(() -> !account.progressDialog.isShowing());
        assertEquals("Internal Server Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
