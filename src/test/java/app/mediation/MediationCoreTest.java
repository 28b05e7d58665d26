/*
 * Runs the mediation manager end to end under Robolectric against three StandIn adapters held in
 * one AdapterPool, plus a local HTTP server whose /auction context replies with whatever JSON the
 * answer field holds. setUp builds fresh adapters, a fresh manager and a fresh server for every
 * test. Each test then sets fills, installs a placement and requests, shows or loads a banner, and
 * checks winners, fallbacks, listener callbacks, backoff delays and fill expiry. The static shown
 * list logs every adapter show in call order, across networks. Most checks poll with
 * AppHost.waitFor, because callbacks arrive on the executor or the main looper.
 */
package app.mediation;

import static com.fyber.fairbid.internal.Constants.AdType.BANNER;
import static com.fyber.fairbid.internal.Constants.AdType.INTERSTITIAL;
import static com.fyber.fairbid.internal.Constants.AdType.REWARDED;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.aty.appvip.AppHost;
import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.ads.mediation.MediatedNetwork;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.internal.e_2;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationCoreTest {
    /**
     * Static so that the nested StandIn class can append to it. Entries read
     * "canonicalName:instanceId", so the list's order is the order of show calls across all
     * networks; setUp clears it for each test.
     */
    static final List<String> shown = new CopyOnWriteArrayList<>();

    /** A stand-in network: fills the instances given a CPM; its ads show, unless the instance is failing. */
    static final class StandIn extends NonTraditionalNetworkAdapter {
        final Network network;
        /**
         * Instance id to CPM. A key being present is what makes the instance ready and its fetch
         * succeed, and the same value serves as both pricing value and CPM.
         */
        final Map<String, Double> fills = new HashMap<>();
        /**
         * Instance ids whose show sends an INTERNAL_ERROR display result instead of success.
         */
        final Set<String> failing = new HashSet<>();
        /**
         * Holds the AdDisplay from the latest show of each instance id, so tests can push click,
         * reward and close events into it afterwards.
         */
        final Map<String, AdDisplay> displays = new ConcurrentHashMap<>();
        final View view = new View(RuntimeEnvironment.getApplication());
        /**
         * Set only by the wrapper's destroyBanner, which turns isViewAvailable false.
         */
        boolean destroyed;

        StandIn(Network network) {
            super(RuntimeEnvironment.getApplication(), new ContextReference());
            this.network = network;
            // Sets the inherited adapterStarted flag directly in the constructor, with no start
            // call.
            adapterStarted.set(true);
        }

        @Override public Network getNetwork() { return network; }
        @Override public boolean isReady(Constants.AdType t, String id) { return fills.containsKey(id); }
        @Override public Double getPricingValue(Constants.AdType t, String id) { return fills.get(id); }
        @Override public Double getCpm(Constants.AdType t, String id) { return fills.get(id); }

        /**
         * The future is already complete when returned. It holds a successful result with an
         * always-available CachedAd whose own show returns null when fills has the instance id,
         * and a NO_FILL failure otherwise.
         */
        @Override public SettableFuture<DisplayableFetchResult> fetch(FetchOptions o) {
            SettableFuture<DisplayableFetchResult> f = SettableFuture.create();
            f.set(fills.containsKey(o.getNetworkInstanceId()) ? new DisplayableFetchResult(new CachedAd() {
                @Override public boolean isAvailable() { return true; }
                @Override public AdDisplay show() { return null; }
            }) : new DisplayableFetchResult(FetchFailure.NO_FILL));
            return f;
        }

        @Override public AdDisplay show(Constants.AdType type, String id) {
            // Recorded before the failing check, so a show that fails still appears in shown. This
            // is why the fallback test expects "fybermarketplace:-1" ahead of "admob:2".
            shown.add(network.canonicalName + ":" + id);
            AdDisplay d = AdDisplay.newBuilder().build();
            displays.put(id, d);
            // A failing show returns right after sending the error and never sets
            // adDisplayedListener.
            if (failing.contains(id)) {
                d.displayEventStream.sendEvent(new DisplayResult(new DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR, "show failed", RequestFailure.INTERNAL)));
                return d;
            }
            // A banner's result carries the wrapper, which gives the banner controller the View to
            // attach; every other ad type gets a plain SUCCESS.
            d.displayEventStream.sendEvent(type == BANNER ? new DisplayResult(wrapper) : DisplayResult.SUCCESS);
            d.adDisplayedListener.set(true);
            return d;
        }

        /**
         * Always reports a 320x50 ad backed by this adapter's single View. destroyBanner only
         * marks the adapter destroyed, which the banner test checks.
         */
        final BannerWrapper wrapper = new BannerWrapper() {
            @Override public boolean isViewAvailable() { return !destroyed; }
            @Override public View getRealBannerView() { return view; }
            @Override public int getAdWidth() { return 320; }
            @Override public int getAdHeight() { return 50; }
            @Override public boolean isUsingFullWidth() { return false; }
            @Override public boolean canRefresh() { return true; }
            @Override public boolean destroyBanner(boolean notify) { destroyed = true; return true; }
        };
    }

    /**
     * Two threads shared by the manager, the StandIn shows and the listeners; tearDown calls
     * shutdownNow, which also drops any pending retries.
     */
    final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);
    /**
     * Filled by the AnalyticsReporter's sink lambda; tests look events up by their numeric id.
     */
    final List<AnalyticsEvent> events = new CopyOnWriteArrayList<>();
    final AdapterPool pool = new AdapterPool();
    final MediationConfig config = new MediationConfig();
    final PlacementsHandler placements = new PlacementsHandler();
    StandIn admob, meta, market;
    MediationManager manager;
    HttpServer auction;
    /**
     * Volatile because the server's handler thread reads it while test threads replace it. Tests
     * swap in a marketplace winner at price 5.
     */
    volatile String answer = "{\"winner\":\"tmn\"}";

    @Before
    public void setUp() throws Exception {
        shown.clear();
        admob = add(Network.ADMOB);
        meta = add(Network.META);
        market = add(Network.FYBERMARKETPLACE);
        manager = new MediationManager(new ContextReference(), pool, config, placements, executor,
                new AnalyticsReporter((e, now) -> events.add(e), new Utils.a_2()), new ScreenUtils(RuntimeEnvironment.getApplication()));
        // Port 0 lets the OS choose a free port; placement() reads the real one back from
        // getAddress().
        auction = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every exchange gets status 200 with the current answer as its body, and then the
        // exchange is closed.
        auction.createContext("/auction", x -> {
            byte[] b = answer.getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        auction.start();
    }

    @After
    public void tearDown() {
        // Stops the server with no grace delay, so the next test's setUp can bind a new one.
        auction.stop(0);
        executor.shutdownNow();
    }

    StandIn add(Network network) {
        StandIn s = new StandIn(network);
        pool.add(s);
        return s;
    }

    /**
     * The price comes from fills as they stand at call time, with 0.0 for an instance that has
     * none. For example, with admob fills {"1":1.0}, model 1 is priced 1.0 and model 2 0.0, so
     * fills must be set before placement() is called.
     */
    static NetworkModel model(StandIn network, int id, Constants.AdType type, int placementId) {
        double price = network.fills.getOrDefault(String.valueOf(id), 0.0);
        return new NetworkModel(network.network.canonicalName, id, type, 0, placementId, "p" + placementId, new ArrayList<>(), new HashMap<>(), price, price, 0, 0, null, 0);
    }

    /** A placement whose waterfall is admob 1 and 2, with meta 3 beside it, auctioned at the stand-in when asked. */
    void placement(int id, Constants.AdType type, boolean auctioned, WaterfallFallbackOrder order) {
        // A LinkedHashMap keeps TRADITIONAL ahead of NON_TRADITIONAL in iteration order.
        Map<MediationType, List<NetworkModel>> networks = new LinkedHashMap<>();
        networks.put(MediationType.TRADITIONAL, List.of(model(admob, 1, type, id), model(admob, 2, type, id)));
        networks.put(MediationType.NON_TRADITIONAL, List.of(model(meta, 3, type, id)));
        // An empty URL marks a placement with no auction.
        String url = auctioned ? "http://localhost:" + auction.getAddress().getPort() + "/auction" : "";
        // Replaces the whole placement list, so only the last placement installed is known to the
        // handler.
        placements.setPlacements(List.of(new Placement(id, "p" + id, type, List.of(new AdUnit(id, "unit" + id, url, networks, order)), true, true)));
    }

    /**
     * Waits at most five seconds for the future the manager returns for a new request of this type
     * and placement, passing null as the second argument.
     */
    AuctionRequest request(int id, Constants.AdType type) throws Exception {
        return manager.a(new MediationRequest(type, id), null).get(5, SECONDS);
    }

    @Test
    public void requestReturnsTheWinnerByCpmAndDropsADisabledMarketplace() throws Exception {
        // Admob model 1 is priced 1.0, model 2 0.0 and meta 3.0. With the default answer, meta
        // wins on CPM.
        admob.fills.put("1", 1.0);
        meta.fills.put("3", 3.0);
        // The marketplace instance id is "-1"; its price of 5 takes effect only once the auction
        // answer names the marketplace.
        market.fills.put("-1", 5.0);
        placement(1, INTERSTITIAL, true, WaterfallFallbackOrder.WATERFALL_ONLY);
        AuctionRequest result = request(1, INTERSTITIAL);
        assertEquals("meta", result.winner().getNetworkModel().getName());
        assertEquals(3.0, result.winner().getCpm(), 0);

        answer = "{\"winner\":\"marketplace\",\"price\":5}";
        assertEquals("fybermarketplace", request(1, INTERSTITIAL).winner().getNetworkModel().getName());
        // Turns the marketplace off under the "interstitial" key of the SDK configuration. The
        // next request then falls back to the waterfall and meta wins again.
        config.sdkConfiguration.put("interstitial", Map.of("disable_marketplace", true));
        result = request(1, INTERSTITIAL);
        assertEquals("meta", result.winner().getNetworkModel().getName());
        assertTrue(result.getFallback() instanceof PlacementFallback.Reason.Waterfall);
        // Id 16 must have been reported at least once during the three requests.
        assertTrue(events.stream().anyMatch(e -> e.getId() == 16));
        // An answer without a body can be kept in a set.
        assertTrue(Set.of(new AuctionRequestResponse(204, Map.of(), null)).contains(new AuctionRequestResponse(204, Map.of(), null)));
    }

    @Test
    public void failedShowFallsBackOnTheWaterfallThenReportsTheOutcome() throws Exception {
        // Only admob instance 2 fills in the waterfall; the marketplace wins the auction at 5 but
        // its show fails.
        admob.fills.put("2", 1.0);
        market.fills.put("-1", 5.0);
        market.failing.add("-1");
        answer = "{\"winner\":\"marketplace\",\"price\":5}";
        // The orders that name the waterfall fall back on it; the others do not.
        for (WaterfallFallbackOrder order : WaterfallFallbackOrder.values()) {
            if (order == WaterfallFallbackOrder.GREATEST_PRICE) continue;
            boolean waterfall = order == WaterfallFallbackOrder.WATERFALL_ONLY || order == WaterfallFallbackOrder.WATERFALL_THEN_EXCHANGE;
            shown.clear();
            // The placement is rebuilt for each order, because the order is part of its AdUnit.
            placement(2, INTERSTITIAL, true, order);
            request(2, INTERSTITIAL);
            SettableFuture<DisplayResult> outcome = SettableFuture.create();
            // The callback stores only its first argument, the DisplayResult, in the future that
            // is checked next.
            manager.show(2, (r, show, display) -> { outcome.set(r); return Unit.INSTANCE; });
            // The order's name is the assertion message, so a failure names the order that broke.
            assertEquals(order.name(), waterfall, outcome.get(5, SECONDS).isSuccess());
            // With a waterfall fallback, admob 2 is shown right after the failed marketplace show.
            // Otherwise only the failed show is logged.
            assertEquals(waterfall ? List.of("fybermarketplace:-1", "admob:2") : List.of("fybermarketplace:-1"), shown);
        }
    }

    @Test
    public void bannerShowsInItsContainerAndIsDestroyed() {
        admob.fills.put("1", 1.0);
        placement(3, BANNER, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        List<String> calls = new CopyOnWriteArrayList<>();
        manager.getListeners().bannerListener.set(new BannerListener() {
            @Override public void onError(String id, BannerError error) { calls.add("error:" + id); }
            @Override public void onLoad(String id) { calls.add("load:" + id); }
            @Override public void onShow(String id, ImpressionData data) { calls.add("show:" + id); }
            @Override public void onClick(String id) { calls.add("click:" + id); }
            @Override public void onRequestStart(String id) { calls.add("start:" + id); }
        });
        // A started, resumed Activity is needed so the container is attached to a real window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        manager.getBannerController().loadBanner(new BannerOptions().placeInContainer(container), activity, 3);
        // The child is read right after loadBanner, so the BannerView must already be in the
        // container when loadBanner returns. The adapter's view and the callbacks arrive later,
        // hence the wait.
        BannerView view = (BannerView) container.getChildAt(0);
        AppHost.waitFor(() -> view.getChildCount() == 1 && calls.contains("show:3") && calls.contains("load:3"));
        assertSame(admob.view, view.getChildAt(0));
        // A click on instance 1's display must come out as onClick for placement 3.
        admob.displays.get("1").clickEventStream.sendEvent(true);
        AppHost.waitFor(() -> calls.contains("click:3"));

        manager.getBannerController().destroyBanner(3);
        // Checked with no wait, so destroyBanner must empty the container and call the wrapper's
        // destroyBanner before it returns.
        assertEquals(0, container.getChildCount());
        assertTrue(admob.destroyed);
        assertFalse(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("error")));
    }

    /** A publisher's rewarded callbacks as the lifecycle events reach them. */
    static final class Callbacks extends BaseLifecycleEventConsumer {
        final List<String> calls = new CopyOnWriteArrayList<>();

        Callbacks(MediationManager m) {
            // Gets a new PlacementStore, ListenerExecutor and RequestRegistry, and shares the
            // manager's executor and session tracker.
            super(REWARDED, new PlacementStore(), m.getExecutor(), new ListenerExecutor(), new RequestRegistry(), m.getSessionTracker());
        }

        @Override public void onRequestStarted(int id) { calls.add("start"); }
        @Override public void onDisplayFinished(int id, boolean fillRequired) { calls.add("finished:" + fillRequired); }
        @Override public void onShown(int id, ImpressionData data) { calls.add("shown"); }
        @Override public void onImpressionRecorded(int id, ImpressionData data) { calls.add("impression:" + data.getNetPayout()); }
        @Override public void onClosed(int id) { calls.add("close"); }
        @Override public void onClicked(int id) { calls.add("click"); }
    }

    @Test
    public void rewardedCallbacksReachThePublisher() throws Exception {
        admob.fills.put("1", 2.0);
        placement(4, REWARDED, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        Callbacks callbacks = new Callbacks(manager);
        // Callbacks hears the manager's event stream on the test executor.
        manager.getEvents().stream.addListener(callbacks, executor);
        request(4, REWARDED);
        // This show ignores its outcome; the lifecycle is checked through Callbacks.
        manager.show(4, (r, show, display) -> Unit.INSTANCE);
        // The net payout equals instance 1's fill of 2.0.
        AppHost.waitFor(() -> callbacks.calls.contains("impression:2.0"));
        AdDisplay display = admob.displays.get("1");
        display.clickEventStream.sendEvent(true);
        // Click and close are sent after the impression so they follow it in the lifecycle.
        display.closeListener.set(true);
        AppHost.waitFor(() -> callbacks.calls.contains("close") && callbacks.calls.contains("click"));
        // containsAll checks presence, not order, because the events come from different threads.
        assertTrue(callbacks.calls.containsAll(List.of("start", "finished:false", "impression:2.0")));

        // A stored impression is reported as shown once the store updates; one not stored is recorded at once.
        AdShowEvents.AdShowLifecycleEvent stored = new AdShowEvents.AdShowLifecycleEvent(4, DisplayResult.SUCCESS, REWARDED);
        // Both listeners share one event. One completes with true and the other with false, which
        // gives the two paths the comment above describes; the registry entry under 9 is checked
        // as -123 afterwards.
        new ImpressionStoreListener(callbacks, stored, 9, 0).onComplete(true, null);
        new ImpressionStoreListener(callbacks, stored, 8, 0).onComplete(false, null);
        // Storing into the event's impressionSource is what releases the pending "shown".
        stored.impressionSource.store("1");
        AppHost.waitFor(() -> callbacks.calls.contains("shown") && callbacks.calls.contains("impression:0.0"));
        assertEquals(Long.valueOf(-123L), callbacks.requestRegistry.requests.get(9));

        List<String> started = new CopyOnWriteArrayList<>();
        FairBidListener listener = new FairBidListener() {
            @Override public void mediationStarted() { started.add("started"); }
            @Override public void mediationFailedToStart(String message, int code) { started.add(message + code); }
            @Override public void onNetworkFailedToStart(MediatedNetwork n, String message) { started.add(n.getName() + ":" + message); }
        };
        ListenerNotifier notifier = new ListenerNotifier(new ListenerExecutor(), manager.getAnalyticsReporter());
        notifier.setFairBidListener(listener);
        // Two adapter start failures are reported, but started expects only admob's, so market's
        // never reaches onNetworkFailedToStart. Each report still sends one analytics event with
        // id 9, for two in total.
        notifier.reportAdapterError(admob, new AdapterStartFailureReason("no key"));
        notifier.reportAdapterError(market, new AdapterStartFailureReason("down"));
        // Runs the task on the calling thread. Its message and code reach mediationFailedToStart
        // as "config3".
        new MediationCallbackTask(listener, "config", 3).run();
        // Waits for exactly two entries before the ordered check, which also shows that the market
        // error added nothing.
        AppHost.waitFor(() -> started.size() == 2);
        assertEquals(List.of("AdMob:no key", "config3"), started);
        assertEquals(2, events.stream().filter(e -> e.getId() == 9).count());
    }

    /** A publisher's interstitial, rewarded and banner listener: the callbacks in the order heard. */
    static final class Heard implements InterstitialListener, RewardedListener, BannerListener {
        final List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * Every callback is logged with its placement id, so one list can hold interstitial 7 and
         * rewarded 8 in a single sequence.
         */
        @Override public void onRequestStart(String id) { calls.add("start:" + id); }
        @Override public void onAvailable(String id) { calls.add("available:" + id); }
        @Override public void onUnavailable(String id) { calls.add("unavailable:" + id); }
        @Override public void onShow(String id, ImpressionData data) { calls.add("show:" + id + ":" + data.getNetPayout()); }
        @Override public void onShowFailure(String id, ImpressionData data) { calls.add("failure:" + id); }
        @Override public void onClick(String id) { calls.add("click:" + id); }
        @Override public void onCompletion(String id, boolean rewarded) { calls.add("completion:" + id + ":" + rewarded); }
        @Override public void onHide(String id) { calls.add("hide:" + id); }
        @Override public void onLoad(String id) { calls.add("load:" + id); }
        @Override public void onError(String id, BannerError error) { calls.add("error:" + id); }
    }

    /** Takes the next step once the listener heard the call before it. */
    static void tell(Heard heard, String before, Runnable event) {
        AppHost.waitFor(() -> heard.calls.contains(before));
        event.run();
    }

    @Test
    public void interstitialAndRewardedListenersHearEachCallbackOnce() throws Exception {
        Heard heard = new Heard();
        // The same Heard is set as both the interstitial and the rewarded listener, so the final
        // list gives the global order.
        manager.getListeners().interstitialListener.set(heard);
        manager.getListeners().rewardedListener.set(heard);
        // Only admob 1 fills, at 2.0, so it is the only source for both placements.
        admob.fills.put("1", 2.0);
        placement(7, INTERSTITIAL, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        e_2.a.m().b(new MediationRequest(INTERSTITIAL, 7));
        tell(heard, "available:7", () -> Interstitial.a(null, 7));
        tell(heard, "show:7:2.0", () -> {
            admob.displays.get("1").clickEventStream.sendEvent(true);
            // The second click is deliberate: the expected list has one "click:7", so a repeated
            // click must be reported once.
            admob.displays.get("1").clickEventStream.sendEvent(true);
        });
        tell(heard, "click:7", () -> admob.displays.get("1").closeListener.set(true));
        // A show that fails with no fallback to take its place is told as a show failure.
        tell(heard, "hide:7", () -> {
            // With instance 1 failing and admob 2 and meta 3 unfilled, nothing can replace the
            // show, so it must be reported as "failure:7".
            admob.failing.add("1");
            Interstitial.a(null, 7);
        });
        AppHost.waitFor(() -> heard.calls.contains("failure:7"));
        // Cleared so that the rewarded placement's show succeeds.
        admob.failing.clear();
        placement(8, REWARDED, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        e_2.a.m().b(new MediationRequest(REWARDED, 8));
        tell(heard, "available:8", () -> e_2.b.P.getValue().show(REWARDED, 8, null));
        tell(heard, "show:8:2.0", () -> admob.displays.get("1").clickEventStream.sendEvent(true));
        tell(heard, "click:8", () -> admob.displays.get("1").rewardListener.set(true));
        tell(heard, "completion:8:true", () -> admob.displays.get("1").closeListener.set(true));
        AppHost.waitFor(() -> heard.calls.contains("hide:8"));
        // The sleep and the main-looper idle give any late duplicate callback time to land before
        // the exact list comparison.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Exact equality checks both that each callback was heard once and that they came in this
        // order.
        assertEquals(List.of("start:7", "available:7", "show:7:2.0", "click:7", "hide:7", "failure:7",
                "start:8", "available:8", "show:8:2.0", "click:8", "completion:8:true", "hide:8"), heard.calls);
    }

    /** Seconds until the placement's auto-request runs again. */
    long retryDelay(int placementId) {
        // getDelay counts down from the moment of scheduling, so rounding absorbs the milliseconds
        // already gone. For example, 9996 ms / 1000.0 = 9.996, which rounds to 10.
        return Math.round(manager.getAutoRequestManager().getRetryManagers().get(placementId).getFuture().getDelay(TimeUnit.MILLISECONDS) / 1000.0);
    }

    /** The placement's backoff interval is up: its scheduled auto-request runs now. */
    void intervalUp(int placementId) {
        ((Runnable) manager.getAutoRequestManager().getRetryManagers().get(placementId).getFuture()).run();
    }

    @Test
    public void aFailedRequestIsRequestedAgainAfterEachBackoffIntervalUntilFilled() throws Exception {
        Heard heard = new Heard();
        manager.getListeners().interstitialListener.set(heard);
        manager.getListeners().bannerListener.set(heard);
        // Placement 9 has no fills, so its first request ends in unavailable and arms the retry.
        placement(9, INTERSTITIAL, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        e_2.a.m().b(new MediationRequest(INTERSTITIAL, 9));
        AppHost.waitFor(() -> heard.calls.contains("unavailable:9"));
        assertEquals(10, retryDelay(9));
        // The scheduled future is cast to Runnable and run at once, instead of waiting the ten
        // seconds.
        intervalUp(9);
        // Four entries means a second start and unavailable pair; the delay then doubles to 20.
        AppHost.waitFor(() -> heard.calls.size() == 4);
        assertEquals(20, retryDelay(9));
        // A fill added before the next run makes the third request succeed.
        admob.fills.put("1", 1.0);
        intervalUp(9);
        AppHost.waitFor(() -> heard.calls.size() == 6);
        assertEquals(List.of("start:9", "unavailable:9", "start:9", "unavailable:9", "start:9", "available:9"), heard.calls);
        // The stored result comes from the retry's request, which carries the auto-request flag.
        assertTrue(manager.getResults().get(9).get().getMediationRequest().isAutoRequest());
        // After a fill the retry manager is stopped, so no further request is scheduled.
        assertTrue(manager.getAutoRequestManager().getRetryManagers().get(9).getStopped());

        // A banner's failure report schedules its retry, which requests the banner into its view again.
        heard.calls.clear();
        // Clears every fill so that the banner on placement 10 fails too.
        admob.fills.clear();
        placement(10, BANNER, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The banner is loaded into an activity with default options and no container.
        manager.getBannerController().loadBanner(new BannerOptions(), activity, 10);
        AppHost.waitFor(() -> heard.calls.contains("error:10"));
        assertEquals(10, retryDelay(10));
        intervalUp(10);
        AppHost.waitFor(() -> heard.calls.size() == 4);
        // Each banner retry logs start and then error, as interstitial retries log start and
        // unavailable.
        assertEquals(List.of("start:10", "error:10", "start:10", "error:10"), heard.calls);
        assertEquals(20, retryDelay(10));
    }

    @Test
    public void retryWaitsByTheBackoffRuleAndAutoRequestWaitsForResume() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // runs counts calls of the first argument, and only one call is expected by the end of the
        // test.
        BackoffRetryTask task = new BackoffRetryTask(runs::incrementAndGet, executor, () -> Unit.INSTANCE);
        task.start();
        long[] delays = new long[7];
        for (int i = 0; i < delays.length; i++) {
            task.onFailure();
            delays[i] = Math.round(task.getFuture().getDelay(TimeUnit.MILLISECONDS) / 1000.0);
        }
        // Each failure doubles the delay from 10 seconds, and the delay is capped at 300. The step
        // after 160 would be 320, so it becomes 300, and 300 stays 300.
        assertArrayEquals(new long[]{10, 20, 40, 80, 160, 300, 300}, delays);
        // After reset, the next failure starts over at 10 seconds.
        task.getBackoff().reset();
        task.onFailure();
        assertEquals(10, Math.round(task.getFuture().getDelay(TimeUnit.MILLISECONDS) / 1000.0));

        // A paused policy must hold the auto-request until resume is called.
        BackgroundPolicy background = new BackgroundPolicy();
        background.pause();
        SettableFuture<MediationRequest> requested = SettableFuture.create();
        MediationRequest request = new MediationRequest(INTERSTITIAL, 5);
        new AutoRequestRunnable(new MediationRetryCallback((provider, r) -> { requested.set(r); return Unit.INSTANCE; }, manager),
                request, background, executor).run();
        // 100 ms is enough time for the request to arrive if the pause were ignored.
        Thread.sleep(100);
        assertFalse(requested.isDone());
        background.resume();
        MediationRequest again = requested.get(5, SECONDS);
        assertTrue(again.isAutoRequest());
        // The retried request is flagged as auto while the original stays unflagged, so the
        // callback receives a different object.
        assertFalse(request.isAutoRequest());
        assertEquals(1, runs.get());
    }

    @Test
    public void waterfallWalksToTheFirstFillAndFillsExpire() throws Exception {
        // In models 1, 2 and 7, only instance 2 fills, at 1.5.
        admob.fills.put("2", 1.5);
        placement(6, INTERSTITIAL, false, WaterfallFallbackOrder.WATERFALL_ONLY);
        Placement placement = placements.getPlacementForId(6);
        List<NetworkModel> models = List.of(model(admob, 1, INTERSTITIAL, 6), model(admob, 2, INTERSTITIAL, 6), model(admob, 7, INTERSTITIAL, 6));
        Waterfall waterfall = new Waterfall(placement, models, pool, new MediationRequest(INTERSTITIAL, 6), executor);
        // The walk stops at the first fill. It returns two results, model 1's failure and model
        // 2's success, and model 7 is never fetched.
        List<NetworkResult> results = waterfall.start().get(5, SECONDS);
        assertEquals(2, results.size());
        assertFalse(results.get(0).getFetchResult().isSuccess());
        assertTrue(results.get(1).getFetchResult().isSuccess());
        // The model left after the fill is marked SKIPPED instead of being fetched.
        assertEquals(RequestFailure.SKIPPED, waterfall.getNetworks().get(2).getFetchResult().getFetchFailure().getErrorType());

        ExpirableCache cache = new ExpirableCache(executor, new Utils.a_2());
        long created = System.currentTimeMillis();
        Expirable fill = new Expirable() {
            @Override public long getCreationTime() { return created; }
            // Expires 1000 ms after creation.
            @Override public long timeToLive() { return 1000; }
        };
        ExpiryWatcher watcher = cache.getOrCreate(fill);
        // While the fill is live, the same Expirable always maps to the same watcher.
        assertSame(watcher, cache.getOrCreate(fill));
        CountDownLatch expired = new CountDownLatch(1);
        watcher.whenDone(new ExpiryWatcher.Callback() {
            @Override public void onDone() { expired.countDown(); }
            @Override public void onCancelled() { }
        });
        assertTrue(expired.await(5, SECONDS));
        // onDone must not fire before the full time to live has passed.
        assertTrue(System.currentTimeMillis() - created >= 1000);
        // The cache entry can be removed just after the callback, so the test polls until
        // getOrCreate returns a new watcher.
        AppHost.waitFor(() -> cache.getOrCreate(fill) != watcher);
        assertNotSame(watcher, cache.getOrCreate(fill));
    }
}
