/*
 * Drives the SDK's test-suite screens under Robolectric against three StandIn adapters and three
 * fixed placements, and asserts what each screen lists and what its buttons do. The static block
 * fills one shared adapter pool and placements handler. setUp builds a MediationManager on them
 * with an analytics reporter that records into events, then clears FairBid's started app id. Most
 * tests go through open(), which starts the SDK and builds the suite activity from the launcher's
 * intent. They then navigate with click and back, each of which idles the main looper, and read
 * lists through rows and texts, which flatten bound row views into strings joined by '|'.
 */
package app.mediation;

import static com.fyber.fairbid.internal.Constants.AdType.BANNER;
import static com.fyber.fairbid.internal.Constants.AdType.INTERSTITIAL;
import static com.fyber.fairbid.internal.Constants.AdType.REWARDED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.aty.appvip.AppHost;
import com.fyber.FairBid;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.testsuite.FullScreenPlacementDetailsFragment;

/** The SDK's test suite, opened as its launcher opens it, on stand-in networks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestSuiteTest {
    /**
     * Shared by every test in the class: the static block fills pool and placements once, and
     * setUp hands both to each new MediationManager.
     */
    static final AdapterPool pool = new AdapterPool();
    static final PlacementsHandler placements = new PlacementsHandler();
    /**
     * admob is the adapter whose fills, test mode and destroyed flag the tests set and check; meta
     * appears in the interstitial's waterfall and unity in the networks list.
     */
    static final MediationCoreTest.StandIn admob = new MediationCoreTest.StandIn(Network.ADMOB), meta = new MediationCoreTest.StandIn(Network.META),
            unity = new MediationCoreTest.StandIn(Network.UNITYADS);
    /**
     * An instance field, so each test starts empty; a CopyOnWriteArrayList lets the reporter
     * append from any thread while a test streams over it.
     */
    final List<AnalyticsEvent> events = new CopyOnWriteArrayList<>();
    Activity host;

    static {
        pool.add(admob);
        pool.add(meta);
        pool.add(unity);
        // Placements 1, 2 and 3 take admob instances 1, 2 and 4. Only the interstitial gets a meta
        // instance (3), so its waterfall holds two instances and the others hold one.
        placements.setPlacements(List.of(placement(1, "Interstitial home", INTERSTITIAL, 1, 3), placement(2, "Banner bottom", BANNER, 2, 0),
                placement(3, "Rewarded level", REWARDED, 4, 0)));
    }

    /** A placement with one admob instance in its waterfall, and a meta one beside it when given. */
    static Placement placement(int id, String name, Constants.AdType type, int admobId, int metaId) {
        // The LinkedHashMap keeps TRADITIONAL ahead of NON_TRADITIONAL when the map is iterated.
        Map<MediationType, List<NetworkModel>> networks = new LinkedHashMap<>();
        networks.put(MediationType.TRADITIONAL, List.of(MediationCoreTest.model(admob, admobId, type, id)));
        // A metaId of 0 or less leaves the admob instance alone in the placement.
        if (metaId > 0) networks.put(MediationType.NON_TRADITIONAL, List.of(MediationCoreTest.model(meta, metaId, type, id)));
        // Each placement carries one ad unit that shares its id, so placement 1 gets unit "unit1".
        return new Placement(id, name, type, List.of(new AdUnit(id, "unit" + id, "", networks)), false);
    }

    @Before
    public void setUp() throws Exception {
        // The reporter lambda appends each event to events and ignores its time argument.
        new MediationManager(new ContextReference(), pool, new MediationConfig(), placements, new ScheduledThreadPoolExecutor(2),
                new AnalyticsReporter((e, now) -> events.add(e), new Utils.a_2()), new ScreenUtils(RuntimeEnvironment.getApplication()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the static startedAppId by reflection so every test begins with the SDK not
        // started. The first test relies on this to see the refusal before open() starts the SDK.
        Field started = FairBid.class.getDeclaredField("startedAppId");
        started.setAccessible(true);
        started.set(null, null);
    }

    /** The suite as the launcher opens it, once the SDK has started. */
    TestSuiteActivity open() {
        FairBid.configureForAppId("app").start(host);
        TestSuiteLauncher.Companion.open(host, OpeningMethod.API);
        // The launcher starts the suite from host, so the test takes that intent from the host's
        // shadow and builds the activity from it, which keeps extras such as opening_method.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TestSuiteActivity.class, intent).setup().get();
    }

    /** The interstitial placement's details, opened from the placements list, after its Request. */
    static FullScreenPlacementDetailsFragment requestedInterstitialDetails(TestSuiteActivity suite) {
        // Placements are sorted by name (Banner bottom, Interstitial home, Rewarded level), so
        // item position 1 below is the interstitial.
        click(suite, R.id.placements_button);
        ((ListView) suite.findViewById(R.id.placements_list)).performItemClick(null, 1, 1);
        // Idling runs the fragment change that the item click queued, so fragment_frame holds the
        // details fragment before the cast.
        shadowOf(Looper.getMainLooper()).idle();
        FullScreenPlacementDetailsFragment details = (FullScreenPlacementDetailsFragment) suite.getFragmentManager().findFragmentById(R.id.fragment_frame);
        details.requestPlacementButton.performClick();
        // Polls for up to ten seconds until Show enables, so callers get details whose request has
        // finished.
        AppHost.waitFor(() -> details.showPlacementButton.isEnabled());
        return details;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as a fragment change, before the
        // caller looks up views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of each row of a list, as its adapter binds them. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // Each position is bound with a null convertView, so every row is a fresh view whatever
        // the list holds on screen.
        for (int i = 0; i < adapter.getCount(); i++) rows.add(texts(adapter.getView(i, null, list)));
        return rows;
    }

    static String texts(View view) {
        // A TextView ends the recursion with its own text and no separator, and it is read even
        // when hidden.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        // A visible group appends each child's text and then '|', so TextViews "AdMob" and
        // "Integration complete" read "AdMob|Integration complete|". A hidden group yields "",
        // while a child that is neither kind still leaves its '|'.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
        return s.toString();
    }

    @Test
    public void launcherOpensTheSuiteOnceTheSdkStarted() {
        TestSuiteLauncher.Companion.open(host, OpeningMethod.API);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You need to start the SDK before presenting the Test Suite", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        TestSuiteActivity suite = open();
        // The launcher's API opening method reaches the suite as the "api" extra.
        assertEquals("api", suite.getIntent().getStringExtra("opening_method"));
        assertTrue(texts(suite.findViewById(R.id.fragment_frame)).contains("Networks|Placements"));
        click(suite, R.id.TestSuite_CloseImageButton);
        assertTrue(suite.isFinishing());
    }

    @Test
    public void networksListShowsEachNetworksStatusAndOpensItsChecks() throws Exception {
        TestSuiteActivity suite = open();
        click(suite, R.id.networks_button);
        ListView list = suite.findViewById(R.id.TestSuite_NetworkList);
        // Waits for four rows, one more than the pool's three adapters, before reading them.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 4);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).contains("AdMob|Integration complete|"));
        assertTrue(rows.get(2), rows.get(2).contains("Unity Ads|\u29bF No dashboard configuration\n\u29bF Missing credentials|"));
        AppHost.shot(suite, "target/testsuite-networks.png");

        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AdMob", ((TextView) suite.findViewById(R.id.TestSuite_Network_TitleLabel)).getText().toString());
        ListView status = suite.findViewById(R.id.TestSuite_Network_StatusInfoList);
        String screen = String.join("\n", rows(status));
        // Each check is a substring of all status rows joined by newlines, so row order does not
        // matter. The last check is admob instance 1 listed under placement 1.
        for (String check : List.of("Configuration OK", "SDK integrated|1.0", "Credentials found", "All activities present", "All permissions present",
                "Adapter started", "AdMob mediation instances", "1 (INTERSTITIAL)|Interstitial home (id: 1)"))
            assertTrue(check + " in " + screen, screen.contains(check));
        AppHost.shot(suite, "target/testsuite-network-status.png");

        // The test-mode toggle switches the network's test mode through its adapter.
        boolean before = admob.isTestModeOn();
        // Status row 8 holds the test-mode switch; it is bound afresh and clicked through its
        // option_switch.
        View toggleRow = status.getAdapter().getView(8, null, status);
        ((Switch) toggleRow.findViewById(R.id.option_switch)).performClick();
        // Only a change from the value read before is awaited, so the test holds whichever way the
        // mode started.
        AppHost.waitFor(() -> admob.isTestModeOn() != before);
        assertTrue(events.stream().anyMatch(e -> e.getId() == 85));
    }

    @Test
    public void placementsAreSortedAndSearchedAfterAPause() {
        TestSuiteActivity suite = open();
        click(suite, R.id.placements_button);
        ListView list = suite.findViewById(R.id.placements_list);
        String all = String.join("\n", rows(list));
        // (?s) lets .* cross the newlines between rows, so the match needs the three placements in
        // name order, each with its ID.
        assertTrue(all, all.matches("(?s).*Banner bottom\\|ID: 2\\|Banner.*Interstitial home\\|ID: 1.*Rewarded level\\|ID: 3\\|Rewarded.*"));
        ((EditText) suite.findViewById(R.id.placement_name_search)).setText("rew");
        // After 500 ms the typed "rew" has not filtered yet, and the list still shows four rows
        // for three placements.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, list.getAdapter().getCount());
        // Another 600 ms, 1100 ms in all, lets the search apply; the one match plus the extra row
        // make two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(rows(list).get(0).contains("Rewarded level"));
        click(suite, R.id.back);
        assertNotNull(suite.findViewById(R.id.networks_button));
    }

    @Test
    public void placementDetailsRequestAndShowAnInterstitialAndABanner() {
        // fills are keyed by admob instance id: instance 1 serves the interstitial and instance 2
        // serves the banner, so both requests fill.
        admob.fills.put("1", 2.0);
        admob.fills.put("2", 1.0);
        TestSuiteActivity suite = open();
        FullScreenPlacementDetailsFragment details = requestedInterstitialDetails(suite);
        assertTrue(details.impressionText.getText().toString().startsWith("AdMob - interstitial"));
        // Cleared so that "admob:1" can only come from the show below.
        MediationCoreTest.shown.clear();
        details.showPlacementButton.performClick();
        AppHost.waitFor(() -> MediationCoreTest.shown.contains("admob:1"));
        assertTrue(events.stream().anyMatch(e -> e.getId() == 90) && events.stream().anyMatch(e -> e.getId() == 91));

        // Back returns to the placements list, where position 0 is Banner bottom, the first by
        // name.
        click(suite, R.id.back);
        ((ListView) suite.findViewById(R.id.placements_list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BannerPlacementDetailsFragment banner = (BannerPlacementDetailsFragment) suite.getFragmentManager().findFragmentById(R.id.fragment_frame);
        // Once the banner is up, Destroy enables and Show stays disabled until Destroy is pressed.
        banner.showPlacementButton.performClick();
        AppHost.waitFor(() -> banner.destroyPlacementButton.isEnabled());
        assertFalse(banner.showPlacementButton.isEnabled());
        banner.destroyPlacementButton.performClick();
        assertTrue(admob.destroyed && banner.showPlacementButton.isEnabled());
    }

    @Test
    public void placementDetailsShowTheRequestsStepsAndEachInstancesStatus() {
        admob.fills.put("1", 2.0);
        TestSuiteActivity suite = open();
        FullScreenPlacementDetailsFragment details = requestedInterstitialDetails(suite);

        // Request and Waterfall were reached; no auction runs without an auction URL.
        PlacementRequestStatus steps = details.placementRequestStatus;
        assertEquals(steps.getActiveColor(), steps.getFirstStepText().getCurrentTextColor());
        assertEquals(steps.getActiveColor(), steps.getSecondStepText().getCurrentTextColor());
        assertEquals(steps.getInactiveColor(), steps.getThirdStepText().getCurrentTextColor());
        assertEquals(View.VISIBLE, steps.getSecondStepIcon().getVisibility());
        List<String> instances = new ArrayList<>();
        for (int i = 0; i < details.waterfallInstancesListAdapter.getCount(); i++) instances.add(details.waterfallInstancesListAdapter.getItem(i).toString());
        // Each item's toString gives network, instance id and status. admob's instance 1 comes
        // before meta's instance 3, in the order placement() inserted them.
        assertEquals(List.of("admob (1): ELIGIBLE_FOR_WEB_BIDDING", "meta (3): INELIGIBLE_FOR_WEB_BIDDING"), instances);
    }

    @Test
    public void backKeyReturnsOneSuiteScreenAndClosesTheSuiteFromItsHome() {
        TestSuiteActivity suite = open();
        click(suite, R.id.networks_button);
        ListView list = suite.findViewById(R.id.TestSuite_NetworkList);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first back leaves AdMob's status screen for the networks list, the second returns
        // home, and the third finishes the suite.
        back(suite);
        assertFalse(suite.isFinishing());
        assertNotNull(suite.findViewById(R.id.TestSuite_NetworkList));
        back(suite);
        assertNotNull(suite.findViewById(R.id.networks_button));
        back(suite);
        assertTrue(suite.isFinishing());
    }

    /** The system back key, pressed and released. */
    static void back(Activity activity) {
        // Sends down then up, as a real key press does; the idle then lets the screen change run
        // before the caller checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
