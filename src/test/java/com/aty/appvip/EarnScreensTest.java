/*
 * Drives the offers, video, games and website screens against the backend store, which AppHost
 * resets and signs user 1 into before each test. Each finished task must add its points both to
 * the wallet the app saves and to the wallet the backend serves, and must append a matching
 * history line. Timers run by advancing the main looper's clock, and open puts fragments straight
 * into MainActivity's container. Wallets start at 500, as the no-credit checks read, so credits of
 * 150, 20, 10 and 10 give 650, 520, 510 and 510.
 */
package com.aty.appvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aty.appvip.ui.activity.MainActivity;
import com.aty.appvip.ui.activity.WeburlActivity;
import com.aty.appvip.ui.activity.YTVideoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiClientProvider;
import app.offers.GamesFragment;
import app.offers.OffersFragment;
import app.offers.VideoZoneFragment;
import app.util.SessionPrefs;
import server.BackendServer;

/** Earning through the screens (offers, videos, games, visited websites) against the backend stand-in: the wallet and coin history change by the credit. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {
    private BackendServer backend;
    private SessionPrefs prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.init();
        // backend() returns the store to its seed, and signIn saves user 1's session and wallet in
        // the app's prefs.
        backend = AppHost.backend();
        prefs = AppHost.signIn(backend, "1");
    }

    /** The main screen with fragment in its container, as the home tiles and the navigation bar put it there. */
    static <F extends Fragment> F open(ActivityController<MainActivity> main, F fragment) {
        main.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // Runs the commit now so that the fragment's views exist when the caller reads them.
        main.get().getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void installedOfferIsCreditedAfterTheRewardedAdAndAMissingOneSaysSo() {
        JsonArray served = backend.store.getAsJsonArray("offers");
        // Adds three copies of the second served offer with ids 3 to 5, each with its own package
        // name.
        for (int i = 3; i <= 5; i++) {
            JsonObject offer = served.get(1).getAsJsonObject().deepCopy();
            offer.addProperty("id", String.valueOf(i));
            offer.addProperty("packageName", "com.example.app" + i);
            served.add(offer);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        install(main, "com.example.weather");
        OffersFragment offers = open(main, new OffersFragment());
        // The list must reach five items, the last with no id and view type 4, and the rewarded ad
        // must be ready.
        AppHost.waitFor(() -> offers.offers.size() == 5 && offers.adManager.adReady);
        assertEquals("1 3 4 5 null", offers.offers.get(0).getId() + " " + offers.offers.get(1).getId() + " "
                + offers.offers.get(2).getId() + " " + offers.offers.get(3).getId() + " " + offers.offers.get(4).getId());
        assertEquals(4, offers.offers.get(4).viewType);
        // A refusal shown earlier does not head the credit's dialog.
        offers.showRewardDialog("Refused", "error");
        offers.rewardDialog.dismiss();
        // Row 0 is offer 1, whose bonus sheet is titled Try Notes Pro; Start opens that offer's
        // url.
        WalletScreensTest.row(offers.binding.recyclerView, 0).performClick();
        assertEquals("Try Notes Pro", WalletScreensTest.text(offers.bonusBinding.title));
        offers.bonusBinding.startOffer.performClick();
        assertEquals(backend.store.getAsJsonArray("offers").get(0).getAsJsonObject().get("url").getAsString(),
                shadowOf(main.get()).getNextStartedActivity().getDataString());
        // Installing the offer's package and resuming the activity completes the offer. The test
        // waits for the ad reward, and a second resume brings the credit: 500 + 150 = 650.
        install(main, "com.example.notespro");
        main.pause().resume();
        AppHost.waitFor(() -> offers.adManager.rewardEarned);
        main.pause().resume();
        assertCredited(offers.rewardDialog, 650, "150", "Try Notes Pro");

        offers.rewardDialog.dismiss();
        // Row 1's offer starts but its package is never installed, so the resume shows the
        // not-complete toast and the wallet stays at 650.
        WalletScreensTest.row(offers.binding.recyclerView, 1).performClick();
        offers.bonusBinding.startOffer.performClick();
        main.pause().resume();
        assertEquals(offers.getString(R.string.msg_not_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(650, backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("wallet").getAsLong());
    }

    private static void install(ActivityController<MainActivity> main, String packageName) {
        // Registers the package with Robolectric's package manager so the app finds it installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(main.get().getPackageManager()).installPackage(app);
    }

    @Test
    public void videoZoneOpensTheVideoCreditedOnceItsTimeHasRunAndDropsIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        VideoZoneFragment zone = open(main, new VideoZoneFragment());
        AppHost.waitFor(() -> zone.videos.size() == 2);
        WalletScreensTest.row((RecyclerView) zone.binding.recyclerView, 0).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("video-1 30 20 1", started.getStringExtra("video_id") + " " + started.getStringExtra("timer") + " "
                + started.getStringExtra("point") + " " + started.getStringExtra("id"));
        YTVideoActivity video = Robolectric.buildActivity(YTVideoActivity.class, started).setup().get();
        // At 29 seconds nothing is credited yet. The 30th second ends the video's timer: 500 + 20
        // = 520.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals("500", wallet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertCredited(video.dialog, 520, "20", "How to earn coins");
        video.findViewById(R.id.back).performClick();
        assertTrue(video.isFinishing());
        // Resuming the main screen leaves the zone listing only video-2.
        main.pause().resume();
        AppHost.waitFor(() -> zone.videos.size() == 1);
        assertEquals("video-2", zone.videos.get(0).getVideoId());
    }

    @Test
    public void openedGameIsCreditedByItsTimerAndTheAdPlaysOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GamesFragment games = open(main, new GamesFragment());
        // The tap goes to the first child of row 0. It opens the game's page, and that intent is
        // kept to return a result later.
        AppHost.waitFor(() -> games.games.size() == 2);
        ((ViewGroup) WalletScreensTest.row((RecyclerView) games.binding.recyclerView, 0)).getChildAt(0).performClick();
        Intent tab = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("https://example.com/games/puzzle", tab.getDataString());
        // Credited once the five minutes of play have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        // Waits until OkHttp has no running or queued call, so an early credit would already show
        // in the store.
        Dispatcher calls = ((OkHttpClient) ApiClientProvider.retrofit.callFactory()).dispatcher();
        AppHost.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertEquals("500", wallet());
        // The 300th second completes five minutes of play: 500 + 10 = 510, read from the saved
        // wallet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitFor(() -> "510".equals(prefs.getString("wallet")));
        assertEquals("Puzzle Blocks 10", lastHistoryLine(backend));
        AppHost.waitFor(() -> games.adManager.adReady);
        // Returning from the game's page with RESULT_OK lets the ready ad pay its reward.
        shadowOf(main.get()).receiveResult(tab, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> games.adManager.rewardEarned);
    }

    @Test
    public void visitedWebsiteIsCreditedAfterTheCountdown() {
        WeburlActivity web = Robolectric.buildActivity(WeburlActivity.class).setup().get();
        // The ten-second countdown credits 10 points, taking the wallet from 500 to 510.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertCredited(web.dialog, 510, "10", "Website visit");
        assertTrue(web.timerFinished);
        AppHost.waitFor(() -> web.helper.adReady);
        web.findViewById(R.id.back).performClick();
        // A second of looper time after Back lets the ad reward arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitFor(() -> web.helper.rewardEarned);
    }

    @Test
    public void offersAnsweredAfterTheScreenIsLeftAreStillListed() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OffersFragment offers = open(main, new OffersFragment());
        // Replacing the offers screen at once still leaves it filled with the two seed offers.
        open(main, new GamesFragment());
        AppHost.waitFor(() -> offers.offers.size() == 2);
    }

    @Test
    public void aServerErrorIsShownAsTheVideoOrVisitResult() throws Exception {
        Intent started = new Intent().putExtra("video_id", "video-1").putExtra("timer", "30").putExtra("point", "20").putExtra("id", "1");
        YTVideoActivity video = Robolectric.buildActivity(YTVideoActivity.class, started).setup().get();
        WeburlActivity web = Robolectric.buildActivity(WeburlActivity.class).setup().get();
        // The switch comes before either timer ends (10 s for the visit, 30 s for the video), so
        // both credits meet the server answering 500.
        AppHost.serverError(web);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.waitFor(() -> video.dialog.isShowing() && web.dialog.isShowing());
        assertEquals("Internal Server Error", ((TextView) video.dialog.findViewById(R.id.txt)).getText().toString());
        assertEquals("Internal Server Error", ((TextView) web.dialog.findViewById(R.id.txt)).getText().toString());
        // The failed credits leave the saved wallet at 500.
        assertEquals("500", prefs.getString("wallet"));
    }

    private String wallet() {
        // Reads the first stored user's wallet as the backend holds it, not the app's saved copy.
        return backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("wallet").getAsString();
    }

    /** The result dialog shows, and the wallet (saved and served) and the last history line carry the credit. */
    static void assertCredited(BackendServer backend, SessionPrefs prefs, AlertDialog dialog, long wallet, String points, String title) {
        AppHost.waitFor(dialog::isShowing);
        // The saved wallet is a string and the stored one a number, so both forms are compared.
        assertEquals(String.valueOf(wallet), prefs.getString("wallet"));
        assertEquals(wallet, backend.store.getAsJsonArray("users").get(0).getAsJsonObject().get("wallet").getAsLong());
        assertEquals(title + " " + points, lastHistoryLine(backend));
        assertEquals(dialog.getContext().getString(R.string.congrats), ((TextView) dialog.findViewById(R.id.congrts)).getText().toString());
    }

    static String lastHistoryLine(BackendServer backend) {
        JsonArray history = backend.store.getAsJsonArray("history");
        // Reads the last history entry as "title points"; an empty history throws here.
        JsonObject last = history.get(history.size() - 1).getAsJsonObject();
        return last.get("title").getAsString() + " " + last.get("points").getAsString();
    }

    private void assertCredited(AlertDialog dialog, long wallet, String points, String title) {
        // Supplies this test's backend and prefs, so tests pass only the dialog and the expected
        // values.
        assertCredited(backend, prefs, dialog, wallet, points, title);
    }
}
