/*
 * Tests the Splash activity's start and openHome steps against a BackendServer whose JSON `store`
 * each test edits between calls, so that the next answer changes. setUp builds a fresh AppHost,
 * backend, licence and Splash before every test. Outcomes are read from the screen started next,
 * from the splash's SQLite "home" table, from `splash.dialog` and from the alerts Robolectric's
 * ShadowDialog has recorded. Checks on dialogs and alerts go through AppHost.waitFor, while checks
 * on the started screen come straight after start().
 */
package com.aty.appvip;

import static com.aty.appvip.SignInScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.aty.appvip.ui.activity.FrontLogin;
import com.aty.appvip.ui.activity.IntroActivity;
import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.Splash;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.SessionPrefs;
import server.BackendServer;

/** The splash's jobs behind the licence check (which refuses here), run directly against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    /**
     * Set anew in setUp, so edits a test makes to the store never reach another test.
     */
    private BackendServer backend;
    private Splash splash;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        AppHost.licence();
        // setup() has already taken the splash through its lifecycle once, and each test then
        // calls start() itself again.
        splash = Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void configRefillsTheHomeTableThenOpensHome() {
        // Plants a row the served config doesn't contain, so the count check below proves the
        // refill emptied the table first (3 served items plus this row would give 4).
        ContentValues old = new ContentValues();
        old.put("type", "old");
        splash.dbHelper.getWritableDatabase().insert("home", null, old);
        splash.start();
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
        JsonArray served = backend.store.getAsJsonObject("config").getAsJsonArray("homeItems");
        // Ordered by id so the rows line up with homeItems in served order; columns 0, 1 and 2 are
        // matched to the items' type, title and icon.
        try (Cursor home = splash.dbHelper.getReadableDatabase().rawQuery("SELECT type, offer_title, offer_icon FROM home ORDER BY id", null)) {
            assertEquals(served.size(), home.getCount());
            for (JsonElement item : served) {
                home.moveToNext();
                assertEquals(item.getAsJsonObject().get("type").getAsString(), home.getString(0));
                assertEquals(item.getAsJsonObject().get("title").getAsString(), home.getString(1));
                assertEquals(item.getAsJsonObject().get("icon").getAsString(), home.getString(2));
            }
        }

        // No settings: count 0, and the server's error is shown.
        backend.store.getAsJsonObject("config").add("settings", new JsonArray());
        splash.start();
        // Framework alerts put their text in android.R.id.message, so dialogs without that view
        // are skipped before the cast. The text must match exactly.
        AppHost.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().equals("The app is not configured")));
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogAndVersionNineOpensHome() {
        // settings() reads settings[0] straight from the store, so these properties shape the next
        // answer the splash gets.
        settings().addProperty("forceUpdate", true);
        // With forceUpdate on, versionCode 10 brings the update dialog and 9 does not, which pins
        // where the splash's switch lies.
        settings().addProperty("versionCode", 10);
        splash.start();
        // The null check comes first because `splash.dialog` is only assigned once the answer has
        // arrived.
        AppHost.waitFor(() -> splash.dialog != null && splash.dialog.isShowing());
        assertEquals(settings().get("dialogMessage").getAsString(), text(R.id.dialog_message));
        assertEquals("Update", text(R.id.dialog_button));

        // Closed first, so that the second start() is judged only by the screen it starts.
        splash.dialog.dismiss();
        settings().addProperty("versionCode", 9);
        splash.start();
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void dialogButtonOpensTheDownloadOrOnlyClosesForMaintenance() {
        settings().addProperty("forceUpdate", true);
        settings().addProperty("versionCode", 10);
        splash.start();
        AppHost.waitFor(() -> splash.dialog != null && splash.dialog.isShowing());
        // The Update button opens the served downloadUrl as an ACTION_VIEW intent.
        splash.dialog.findViewById(R.id.dialog_button).performClick();
        Intent download = started(splash);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(settings().get("downloadUrl").getAsString(), download.getDataString());
        // showDialog true: the close button (ClickDispatcher 9) closes the update dialog.
        splash.dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(splash.dialog.isShowing());

        // Same forced update, but the maintenance type hides the close button, and the main button
        // only closes the dialog.
        settings().addProperty("dialogType", "maintenance");
        splash.start();
        // `splash.dialog` is already set from the first half, so only isShowing needs waiting for.
        AppHost.waitFor(() -> splash.dialog.isShowing());
        assertFalse(splash.dialog.findViewById(R.id.dialog_close).isShown());
        splash.dialog.findViewById(R.id.dialog_button).performClick();
        assertFalse(splash.dialog.isShowing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void savedSessionOpensMainAndARefusedOneSignIn() {
        // The tokens map links token "t1" to user "1"; the saved "Bearer t1" below resolves to
        // that user, and the user's wallet ends up in prefs as "500".
        backend.store.getAsJsonObject("tokens").addProperty("t1", "1");
        SessionPrefs prefs = splash.prefs;
        prefs.putBoolean("login", true);
        prefs.putString("email", "demo@example.com");
        prefs.putString("token", "Bearer t1");
        splash.start();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals("1", prefs.getUserId());
        assertEquals("Bearer t1", prefs.getToken());
        assertEquals("500", prefs.getString("wallet"));

        // "t0" has no entry in tokens, so the saved session is refused and the splash goes to
        // FrontLogin.
        prefs.putString("token", "Bearer t0");
        splash.start();
        assertEquals(FrontLogin.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void aServerErrorOrNoAnswerIsShownAtTheSplash() throws Exception {
        AppHost.serverError(splash);
        splash.start();
        AppHost.waitFor(() -> alerts("Internal Server Error") == 1);
        // No answer at all: the configuration's failure, then the saved session's.
        AppHost.pointAt(splash, "http://localhost:1/");
        splash.start();
        AppHost.waitFor(() -> alerts("Failed to connect") == 1);
        // With login set, openHome takes the saved-session request, which fails the same way; the
        // count reaches 2 because alerts() counts every dialog shown so far.
        splash.prefs.putBoolean("login", true);
        splash.openHome();
        AppHost.waitFor(() -> alerts("Failed to connect") == 2);
    }

    /** How many shown alerts say text. */
    private static long alerts(String text) {
        // Counts over all dialogs ShadowDialog has recorded in the test, which is why the counts
        // above climb from 1 to 2. The match is by containment, so the alert may wrap the text.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains(text)).count();
    }

    private JsonObject settings() {
        // Returns the first settings object of the live config; this throws once settings is
        // empty.
        return backend.store.getAsJsonObject("config").getAsJsonArray("settings").get(0).getAsJsonObject();
    }

    private String text(int id) {
        // Reads a view of the current splash dialog; a view that isn't a TextView fails the cast.
        return ((TextView) splash.dialog.findViewById(id)).getText().toString();
    }
}
