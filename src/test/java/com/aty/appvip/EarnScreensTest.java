package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.aty.appvip.ui.activity.WeburlActivity;
import com.aty.appvip.ui.activity.YTVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import app.util.AppConfig;
import app.util.SessionPrefs;
import server.BackendServer;

/** Issue 7's jobs through the screens against the backend stand-in: the wallet and coin history change by the credit. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {
    private BackendServer backend;
    private SessionPrefs prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        backend = AppHost.backend();
        prefs = AppHost.signIn(backend, "1");
    }

    @Test
    public void watchedVideoIsCreditedOnceItsTimeHasRun() {
        Intent extras = new Intent().putExtra("video_id", "video-1").putExtra("timer", "30").putExtra("point", "20").putExtra("id", "1");
        YTVideoActivity video = Robolectric.buildActivity(YTVideoActivity.class, extras).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("500", wallet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertCredited(video.dialog, 520, "20", "How to earn coins");
        assertTrue(AppConfig.videoWatched);
    }

    @Test
    public void visitedWebsiteIsCreditedAfterTheCountdown() {
        WeburlActivity web = Robolectric.buildActivity(WeburlActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertCredited(web.dialog, 510, "10", "Website visit");
        assertTrue(web.timerFinished);
    }

    private String wallet() {
        return backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("wallet").getAsString();
    }

    /** The result dialog shows, and the wallet (saved and served) and the last history line carry the credit. */
    static void assertCredited(BackendServer backend, SessionPrefs prefs, AlertDialog dialog, long wallet, String points, String title) {
        AppHost.waitFor(dialog::isShowing);
        assertEquals(String.valueOf(wallet), prefs.getString("wallet"));
        assertEquals(wallet, backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("wallet").getAsLong());
        JsonArray history = backend.store.getAsJsonArray("history");
        JsonObject last = history.get(history.size() - 1).getAsJsonObject();
        assertEquals(title + " " + points, last.get("title").getAsString() + " " + last.get("points").getAsString());
        assertEquals(dialog.getContext().getString(R.string.congrats), ((TextView) dialog.findViewById(R.id.congrts)).getText().toString());
    }

    private void assertCredited(AlertDialog dialog, long wallet, String points, String title) {
        assertCredited(backend, prefs, dialog, wallet, points, title);
    }
}
