package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aty.appvip.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.fragments.ExitFragment;
import app.offers.ContentFragment;
import app.util.SessionPrefs;
import server.BackendServer;

/** The main screen's jobs, from MainActivity as sign-in opens it, against the backend stand-in (user 1 signed in). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private BackendServer backend;
    private SessionPrefs prefs;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        prefs = AppHost.signIn(backend, "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ContentFragment content() {
        return (ContentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensOnTheHomeContentStartsAdsAndBackOffersTheExit() {
        assertTrue(main.consentInfo.canRequestAds());
        assertTrue(main.adsInitialized.get());
        assertEquals("500", content().binding.coinText.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.navigation).getVisibility());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ExitFragment exit = (ExitFragment) main.getSupportFragmentManager().findFragmentByTag("exit");
        assertTrue(exit.getDialog().isShowing());
    }

    @Test
    public void refreshShowsTheBalanceOfTheBackend() {
        backend.store.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("wallet", 1500);
        ContentFragment content = content();
        content.binding.refreshIcon.performClick();
        AppHost.waitFor(() -> content.binding.coinText.getText().toString().equals("1.5k"));
        assertEquals("1500", prefs.getString("wallet"));
        assertFalse(content.binding.refreshIcon.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(content.binding.refreshIcon.isEnabled());
    }

    @Test
    public void languageDialogKeepsTheChoice() {
        ContentFragment content = content();
        content.binding.language.performClick();
        assertTrue(content.languageDialog.isShowing());
        content.languageDialog.findViewById(R.id.lang_bengali).performClick();
        assertFalse(content.languageDialog.isShowing());
        assertEquals("ben", prefs.getString("SELECTED_LANGUAGE"));
        assertEquals("ben", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
