/*
 * Opens MainActivity the way the splash does for a saved session of user 1 and checks the home
 * tiles, daily bonus, slider, surveys, navigation, back handling, balance refresh and language
 * choice against the test backend. openMain sets up the licence, a token in the backend store and
 * the login preferences, lets the splash build the intent and starts MainActivity with it;
 * ProfileTest reuses it. shown and home read the fragment in the container after idling the main
 * looper, while withText and tapTile find a tile by its exact title. Tests edit the backend store
 * or static fields before or between opens to steer what the screen loads.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.SpinActivity;
import com.aty.appvip.ui.activity.Splash;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import app.ads.BannerAdManager;
import app.fragments.ExitFragment;
import app.offers.ContentFragment;
import app.offers.GamesFragment;
import app.offers.HomeFragment;
import app.offers.LeaderboardFragment;
import app.offers.OffersFragment;
import app.offers.ProfileFragment;
import app.util.SessionPrefs;
import lib.BitLabs;
import remote.BitLabsRepository;
import remote.Survey;
import server.BackendServer;

/** The main screen's jobs, from MainActivity as the splash opens it for a saved session, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "screens.main")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    private BackendServer backend;
    private SessionPrefs prefs;
    /**
     * Kept so tests can pause and resume the screen and read it again after it is recreated.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        prefs = new SessionPrefs(RuntimeEnvironment.getApplication());
    }

    /** Splash takes the saved session (user 1) through the configuration to the main screen, which is then started. */
    static ActivityController<MainActivity> openMain(BackendServer backend, SessionPrefs prefs) throws Exception {
        // The licence is set up before the splash is built.
        AppHost.licence();
        // Token t1 is mapped to user 1 in the store, matching the "Bearer t1" saved below, so the
        // saved session belongs to user 1.
        backend.store.getAsJsonObject("tokens").addProperty("t1", "1");
        prefs.putBoolean("login", true);
        prefs.putString("email", "demo@example.com");
        prefs.putString("token", "Bearer t1");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // start() makes the splash launch its next screen; the intent it launched is taken and
        // MainActivity is built with it.
        splash.start();
        Intent intent = SignInScreensTest.started(splash);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs the work posted during setup, so the home content is in place when the
        // controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void open() throws Exception {
        controller = openMain(backend, prefs);
        main = controller.get();
    }

    /**
     * Pending fragment transactions are run by idling before the container is read.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private HomeFragment home() {
        return ((ContentFragment) shown()).home;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given one; it returns
     * null when none matches, so callers that use the result straight away fail with a
     * NullPointerException.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the view that holds the title rather than the title text itself.
     */
    private void tapTile(String title) {
        ((View) withText(home().binding.recyclerView, title).getParent()).performClick();
    }

    @Test
    public void homeShowsTheTilesAndATapOpensTheScreenOfItsType() throws Exception {
        open();
        assertTrue(main.adsInitialized.get());
        // Saves a picture of the opened screen to target/main.png.
        AppHost.shot(main, "target/main.png");
        // Every title in the config's homeItems must be found and shown in the tile list.
        JsonArray items = backend.store.getAsJsonObject("config").getAsJsonArray("homeItems");
        for (int i = 0; i < items.size(); i++) {
            assertTrue(withText(home().binding.recyclerView, items.get(i).getAsJsonObject().get("title").getAsString()).isShown());
        }
        assertEquals("500", ((ContentFragment) shown()).binding.coinText.getText().toString());

        // adCounter is static, so it is zeroed before the tap; opening the spin tile must add
        // exactly one.
        BannerAdManager.adCounter = 0;
        tapTile("Spin Wheel");
        assertEquals(SpinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, BannerAdManager.adCounter);
        tapTile("Install Apps");
        // The offers tile puts the offers screen in the container and hides the navigation bar.
        assertTrue(shown() instanceof OffersFragment);
        assertEquals(View.GONE, main.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void dailyBonusCreditsAfterTheAdThenSaysOopsOnceUsed() throws Exception {
        open();
        HomeFragment home = home();
        // The first bonus of the day is credited, the second is refused with "Oops!", and the
        // third passes once the daily limit is raised to two.
        String[] headings = {"Congratulations!", "Oops!", "Congratulations!"};
        for (int i = 0; i < headings.length; i++) {
            if (i == 2) {
                // A second bonus a day allowed: the oops shown before does not head it.
                backend.store.getAsJsonObject("limits").addProperty("daily", 2);
            }
            tapTile("Daily Bonus");
            if (home.loadingDialog.isShowing()) {
                // The ad was still loading: it is shown 5 s later.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                assertFalse(home.loadingDialog.isShowing());
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The bonus dialog is waited for only after the main screen has been paused and
            // resumed once the ad step is done.
            controller.pause().resume();
            AppHost.waitFor(() -> home.bonusDialog.isShowing());
            assertEquals(headings[i], ((TextView) home.bonusDialog.findViewById(R.id.congrts)).getText().toString());
            // Each dialog is closed so the next tap opens a fresh one.
            home.bonusDialog.findViewById(R.id.closebtn).performClick();
        }
        // The two congratulations take the wallet from 500 to 600.
        assertEquals("600", prefs.getString("wallet"));
    }

    @Test
    public void sliderShowsTheBannersOrHidesWithoutAny() throws Exception {
        open();
        // The store's banners show up as pages under the slider's first child; two are expected.
        ViewGroup pages = (ViewGroup) home().binding.imageSlider.getChildAt(0);
        AppHost.waitFor(() -> pages.getChildCount() == 2);
        // With an empty slider array in the store and the main screen opened again, the whole
        // slider card is hidden.
        backend.store.add("slider", new JsonArray());
        open();
        AppHost.waitFor(() -> home().binding.sliderCard.getVisibility() == View.GONE);
    }

    @Test
    public void surveysAreSetUpFromTheConfigsIds() throws Exception {
        // The CPX ids are added to the first entry of the config's settings before the screen
        // opens.
        JsonObject settings = backend.store.getAsJsonObject("config").getAsJsonArray("settings").get(0).getAsJsonObject();
        settings.addProperty("cpxAppId", "cpx-app");
        settings.addProperty("cpxHash", "cpx-hash");
        String[][] surveys = {{"25", "8"}, {"40", "3"}};
        for (String[] o : surveys) {
            Survey survey = new Survey();
            survey.value = o[0];
            survey.loi = Integer.parseInt(o[1]);
            // open is a static list the repository serves; it is cleared once the widgets appear
            // so later tests start without these surveys.
            BitLabsRepository.open.add(survey);
        }
        open();
        AppHost.waitFor(() -> home().binding.llContainer1.getChildCount() == 2);
        BitLabsRepository.open.clear();
        for (int i = 0; i < surveys.length; i++) {
            View widget = home().binding.llContainer1.getChildAt(i);
            // Each widget shows its survey's value and length: the pair 25 and 8 reads "Earn 25"
            // and "8 minutes".
            assertEquals("Earn " + surveys[i][0], ((TextView) widget.findViewById(R.id.tv_earn_now)).getText().toString());
            assertEquals(surveys[i][1] + " minutes", ((TextView) widget.findViewById(R.id.tv_loi)).getText().toString());
        }
        assertFalse(ShadowToast.showedToast("Something went wrong"));
        assertEquals("cpx-app", home().cpxResearch.configuration.appId);
        assertEquals("1", home().cpxResearch.configuration.userId);
        // The BitLabs token comes from the config and its user id is user 1's.
        assertEquals("bitlabs-app-token", BitLabs.token);
        assertEquals("1", BitLabs.uid);

        // An empty token in the config, with the static token cleared too, must bring the error
        // toast on the next open and leave the token empty.
        settings.addProperty("bitlabsToken", "");
        BitLabs.token = "";
        open();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals("", BitLabs.token);
    }

    @Test
    public void navigationMovesBetweenScreensAndBackComesHome() throws Exception {
        open();
        main.findViewById(R.id.nav_profile).performClick();
        assertTrue(shown() instanceof ProfileFragment);
        // A single back key-down returns from the profile tab to the home content.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof ContentFragment);
        main.findViewById(R.id.nav_leaderboard).performClick();
        assertTrue(shown() instanceof LeaderboardFragment);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof ContentFragment);
    }

    @Test
    public void backFromOffersVideoZoneAndGamesComesHome() throws Exception {
        open();
        tapTile("Install Apps");
        OffersFragment offers = (OffersFragment) shown();
        // The offers list must finish loading before its back button is used.
        AppHost.waitFor(() -> offers.binding.shimmer.getVisibility() == View.GONE);
        offers.binding.back.performClick();
        tapTile("Watch Videos");
        shown().getView().findViewById(R.id.back).performClick();
        assertTrue(shown() instanceof ContentFragment);
        main.findViewById(R.id.nav_games).performClick();
        assertTrue(shown() instanceof GamesFragment);
        // A full back press from the games tab returns home without adding the exit fragment.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(withText(home().binding.recyclerView, "Install Apps").isShown());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("exit"));
    }

    @Test
    public void backOnHomeOffersRatingOrLeaving() throws Exception {
        open();
        // Back on the home content opens the exit fragment under the tag "exit".
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitFragment exit = (ExitFragment) main.getSupportFragmentManager().findFragmentByTag("exit");
        exit.getView().findViewById(R.id.rate).performClick();
        // Rate sets the "exit" flag in the preferences and opens the app's store page.
        assertTrue(prefs.getBoolean("exit"));
        assertEquals("market://details?id=com.aty.appvip", shadowOf(main).getNextStartedActivity().getDataString());
        exit.getView().findViewById(R.id.exit).performClick();
        // Exit starts the launcher's home screen, and after idling the fragment's dialog is gone.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(exit.getDialog());
    }

    @Test
    public void refreshShowsTheBalanceOfTheBackend() throws Exception {
        open();
        // The wallet is raised in the store directly, so only a refresh can bring it to the
        // screen.
        backend.store.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("wallet", 1500);
        ContentFragment content = (ContentFragment) shown();
        content.binding.refreshIcon.performClick();
        // 1500 is shown as "1.5k" while the preferences keep the full 1500.
        AppHost.waitFor(() -> content.binding.coinText.getText().toString().equals("1.5k"));
        assertEquals("1500", prefs.getString("wallet"));
        // The refresh icon stays disabled for five seconds after a refresh.
        assertFalse(content.binding.refreshIcon.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(content.binding.refreshIcon.isEnabled());
    }

    @Test
    public void languageDialogKeepsTheChoice() throws Exception {
        open();
        ContentFragment content = (ContentFragment) shown();
        content.binding.language.performClick();
        // Choosing Bengali closes the dialog, saves "ben" and applies it to the screen's
        // resources.
        content.languageDialog.findViewById(R.id.lang_bengali).performClick();
        assertFalse(content.languageDialog.isShowing());
        assertEquals("ben", prefs.getString("SELECTED_LANGUAGE"));
        assertEquals("ben", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Shown again in Bengali: the main screen and its profile tab.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is recreated for the new language, so main is read from the controller
        // again.
        main = controller.get();
        assertBengali();
    }

    @Test
    public void aFreshStartComesBackInTheSavedLanguage() throws Exception {
        // The language is saved before the first open, so only the saved choice can set it.
        prefs.putString("SELECTED_LANGUAGE", "ben");
        open();
        assertBengali();
    }

    /**
     * Reads the language label on the home content, then switches to the profile tab and reads its
     * coin label.
     */
    private void assertBengali() {
        assertEquals("ভাষা", ((ContentFragment) shown()).binding.language.getText().toString());
        main.findViewById(R.id.nav_profile).performClick();
        assertEquals("আমার কয়েন", ((TextView) shown().getView().findViewById(R.id.mycoin)).getText().toString());
    }
}
