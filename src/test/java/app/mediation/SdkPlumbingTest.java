/*
 * Robolectric tests that drive the SDK's event, crash, transparency, callback, config and task
 * plumbing against a local EventServer, then check what the server recorded. setUp chains an
 * EventSender over the shared two-thread executor into a QueuingEventSender, which consults the
 * shared BackgroundPolicy, and an AnalyticsReporter on top. It also registers a handler for the
 * start event, id 2000, whose answer fills the session holder and install metrics. Queued events
 * are held until that answer, so tests that expect server traffic call started() first and then
 * poll the recorded events through ids() and event(). tearDown stops the server and executor and
 * clears the event URL property, so each test gets its own endpoint.
 */
package app.mediation;

import static com.fyber.fairbid.internal.Constants.AdType.INTERSTITIAL;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.*;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.k;

import com.aty.appvip.AppHost;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.fairbid.ads.*;
import com.fyber.fairbid.adtransparency.interceptors.*;
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.*;
import com.fyber.fairbid.internal.*;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.mediation.request.MediationRequest;
import com.fyber.fairbid.sdk.configs.adtransparency.AdTransparencyConfiguration;
import com.fyber.fairbid.sdk.placements.*;
import com.fyber.fairbid.sdk.session.UserSessionTracker;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import java.util.stream.Collectors;

import app.reporting.ReportDispatcher;
import deferred.DeferredSet;
import extraction.*;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import provider.ValueProvider;
import providers.LazyProvider;
import requests.RequestBuilder;
import server.EventServer;
import tasks.*;

/** The SDK's offer wall, event transport, crash reports, ad transparency, server callbacks, settings and executors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkPlumbingTest {
    /**
     * The Robolectric application backs every preferences store, context reference and activity
     * built in these tests.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single executor runs sending, retries, queue tasks, future listeners and screenshot
     * capture, and shutdownNow in tearDown drops whatever is still scheduled when a test ends.
     */
    final ScheduledThreadPoolExecutor io = new ScheduledThreadPoolExecutor(2);
    /**
     * The queuing sender reaches this policy through its TaskConfig supplier, so the pause and
     * resume in the event test act on the sender set up here.
     */
    final BackgroundPolicy background = new BackgroundPolicy();
    /**
     * The start response handler writes into this holder, and the event test reads its
     * initTimestamp afterwards.
     */
    final SessionDataHolder session = new SessionDataHolder();
    EventServer server;
    QueuingEventSender queuing;
    AnalyticsReporter reporter;

    @Before
    public void setUp() throws Exception {
        // Every URL below is built from server.url(), so nothing depends on a fixed address.
        server = EventServer.start(0);
        // The property must be set before any event is sent so that posts land on this test's
        // server at the path "event".
        System.setProperty("appvip.eventUrl", server.url() + "event");
        // The backoff is given a single step of 10 SECONDS, and retries are scheduled on the same
        // io executor.
        EventSender sender = new EventSender(io, () -> null, 0, new EventSender.RetryFactory(io, () -> new AutoRequestRetry.Backoff(new long[]{10}, SECONDS)));
        // Events sent through this wrapper wait in its queue until the start answer arrives, as
        // the event test checks with a queue size of 1.
        queuing = new QueuingEventSender(sender, io, new PausableTask.TaskConfig(new ContextReference(), io, () -> background));
        reporter = new AnalyticsReporter(queuing, new Utils.a_2());
        // The handler is keyed by 2000, the id that started() sends; handling that answer stores
        // session.initTimestamp under first_sdk_start_timestamp in the SDK preferences and
        // releases the queue.
        sender.getResponseHandlers().put(2000, new StartEventResponseHandler(session, queuing,
                new InstallMetricsManager(new InstallMetricsManager.Storage(new SdkPreferences(app).getPreferences()))));
        // The shared FairBidComponents instance needs the application context before any component
        // reached through it runs.
        FairBidComponents.instance.contextReference.setApplicationContext(app);
    }

    @After
    public void tearDown() {
        // The server is stopped before the executor so that pending sends cannot reach a server
        // that a later test reuses.
        server.stop();
        io.shutdownNow();
        System.clearProperty("appvip.eventUrl");
    }

    /**
     * The start event is sent with true, and the wait lasts until getSending() reports that the
     * queue has switched to sending.
     */
    void started() {
        queuing.send(new AnalyticsEvent(2000), true);
        AppHost.waitFor(() -> queuing.getSending().get());
    }

    /**
     * The ids come back in the order the server recorded the events, and event(id) relies on that
     * same order to find an index.
     */
    List<Integer> ids() {
        return server.events.stream().map(e -> e.get("event_id").getAsInt()).collect(Collectors.toList());
    }

    /**
     * This blocks until the id arrives and then returns the first recorded event that carries it.
     */
    JsonObject event(int id) {
        AppHost.waitFor(() -> ids().contains(id));
        return server.events.get(ids().indexOf(id));
    }

    /** A show of an interstitial whose winner is instance 1 of the network. */
    PlacementShow show(Network network, Map<String, Object> settings) {
        // Instance id 1 matches the "1" that the transparency test stores metadata under, and 7 /
        // "p7" are the placement id and name reused by the unit, placement and request below.
        NetworkModel model = new NetworkModel(network.canonicalName, 1, INTERSTITIAL, 0, 7, "p7", new ArrayList<>(), new HashMap<>(), 2, 2, 0, 0, null, 0);
        AdUnit unit = new AdUnit(7, "unit7", "", Map.of(MediationType.TRADITIONAL, List.of(model)), WaterfallFallbackOrder.WATERFALL_ONLY, settings);
        Placement placement = new Placement(7, "p7", INTERSTITIAL, List.of(unit), false, false);
        MediationRequest request = new MediationRequest(INTERSTITIAL, 7);
        // A single fill priced 2 serves as both the waterfall's only entry and the auction winner.
        NetworkResult fill = new NetworkResult.Builder(new FetchResult.a_2().a(), model, null, 0).setPricingValue(2).build();
        // The settings map handed to the AdUnit is how the callback test supplies its completion
        // and click URLs.
        return new PlacementShow(new AuctionRequest(placement, unit, request, 0, 0,
                new WaterfallAuditResult(placement, unit, request, fill, 0, 0, List.of(fill)), null, null, fill), 0, new Utils.a_2(), io, new ShowOptions());
    }

    @Test
    public void offerWallCloseIsReportedAndItsRequestsCarryTheirParameters() throws Exception {
        List<AnalyticsEvent> events = new CopyOnWriteArrayList<>();
        List<String> closed = new CopyOnWriteArrayList<>();
        // The session id 7L and the show option sub=a given here both reappear in the close
        // event's custom parameters checked below.
        OfferWallCloseReporter bridge = new OfferWallCloseReporter(new AtomicReference<>(closed::add),
                new OfferWallAnalyticsReporter(new AnalyticsReporter((e, now) -> events.add(e), new Utils.a_2())), 7L,
                new com.fyber.fairbid.ads.offerwall.ShowOptions(Map.of("sub", "a")));
        ContextReference context = new ContextReference();
        context.setApplicationContext(app);
        OfferWallActivityInterceptor interceptor = new OfferWallActivityInterceptor("p1", bridge, context);
        app.registerActivityLifecycleCallbacks(interceptor);
        // The request id "r9" travels as an intent extra, and the interceptor picks it up from the
        // offer wall activity alone.
        ActivityController<OfferWallActivity> offerWall = Robolectric.buildActivity(OfferWallActivity.class, new Intent().putExtra("EXTRA_REQUEST_ID", "r9")).setup();
        // An activity opened over the offer wall does not take its request id.
        Robolectric.buildActivity(Activity.class).setup();
        // Destroying the offer wall is what triggers the close report.
        offerWall.destroy();
        // The interceptor is unregistered before the later activities are built, so they cannot
        // produce extra close reports.
        app.unregisterActivityLifecycleCallbacks(interceptor);
        AppHost.waitFor(() -> closed.size() == 1);
        assertEquals(List.of("p1"), closed);
        assertEquals(Map.of("session_id", 7L, "placement_id", "p1", "request_id", "r9", "sub", "a"), events.get(0).getCustomParams());

        // The second argument true shows up as uses_vc in the params checked below.
        OfferWallStartOptions options = new OfferWallStartOptions("ow1", true, false);
        OfferWallStartTask start = new OfferWallStartTask(context, context, options, new FairBidStartOptions(true), new FetchResultContext(io));
        Map<String, Object> params = new OfferWallParamsProvider(app, start, new ScreenUtils(app), new TrackingIDsUtils(app), new Utils(), options).createParams();
        // The expected AAID is whatever AdvertisingIdClient returns for the application here, and
        // tracking is reported as enabled.
        assertEquals(List.of("ow1", true, AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), true),
                Arrays.asList(params.get("app_id"), params.get("uses_vc"), params.get("AAID"), params.get("advertising_tracking_enabled")));

        // The request processors: ids and custom parameters, then the currency (no transaction id, no ltid).
        RequestContext ad = new RequestContext(null, "u1", new HashMap<>(Map.of("CUSTOM_PARAMS_KEY", Map.of("k", "v"))));
        ApiParams api = new ApiParams();
        new PostbackParamsProcessor(1).apply(ad, new RequestBuilder(api));
        // CURRENCY_ID is added only after the first processor has run, so currency_id appears only
        // once processor 3 runs over the same ApiParams.
        ad.getMetadata().put("CURRENCY_ID", "coins");
        new PostbackParamsProcessor(3).apply(ad, new RequestBuilder(api));
        assertNotNull(ad.requestId);
        assertEquals(ad.requestId, api.requestId);
        assertEquals(Map.of("k", "v", "currency_id", "coins"), api.customParams);

        // The URL points at the test server's vcs path, and CURRENCY_ID is expected to come back
        // as a query parameter.
        VirtualCurrencyRequest vcs = new VirtualCurrencyRequest(new RequestParameters(new HashMap<>(Map.of("url", server.url() + "vcs", "CURRENCY_ID", "coins"))), "vcs", app);
        // The copy constructor keeps the currency id from the request it copies.
        assertEquals("coins", new VirtualCurrencyRequest(vcs).getCurrencyId());
        // The report task runs synchronously on the test thread, so the request is already
        // recorded when the assertion runs.
        new TaskRunnable(0, vcs.report, null).run();
        assertTrue(server.requests.toString(), server.requests.contains("GET /vcs?CURRENCY_ID=coins"));

        // The default currency key carries the app id as a suffix, so appId must be "ow1" for the
        // store to read DEFAULT_CURRENCY_ID_KEY_ow1.
        com.fyber.SdkContext.getInstance().appConfig.appId = "ow1";
        app.getSharedPreferences("FyberPreferences", 0).edit().putString("DEFAULT_CURRENCY_ID_KEY_ow1", "gems").commit();
        assertEquals("gems", SharedPrefsStore.getInstance(app).getDefaultCurrencyId());

        Activity wall = Robolectric.buildActivity(Activity.class).setup().get();
        // A host lookup error finishes the hosting activity and sets an ERROR result extra naming
        // the missing connection.
        new OfferWallWebClient(wall, true).onReceivedError(null, WebViewClient.ERROR_HOST_LOOKUP, "down", "u");
        assertTrue(wall.isFinishing());
        assertEquals("ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION", shadowOf(wall).getResultIntent().getStringExtra("ERROR"));
    }

    @Test
    public void eventsWaitForTheStartAnswerThenReachTheServerAndWaitWhileInBackground() {
        // Sent before the start answer, event 5 waits in the queue rather than reaching the
        // server.
        reporter.getEventSender().send(new AnalyticsEvent(5), false);
        assertEquals(1, queuing.getQueue().size());
        started();
        // The start event reaches the server first, followed by the queued event 5, which shows
        // the queue drains in order once started.
        AppHost.waitFor(() -> ids().equals(List.of(2000, 5)));
        assertTrue(session.initTimestamp > 0);
        // The start handler persisted the same timestamp that it set on the session.
        assertEquals(session.initTimestamp, new SdkPreferences(app).getPreferences().getLong("first_sdk_start_timestamp", -1));

        // While the policy is paused, event 6 must not reach the server, and the list must still
        // end at 5.
        background.pause();
        reporter.getEventSender().send(new AnalyticsEvent(6), false);
        AppHost.waitFor(() -> !background.c.isEmpty());
        assertEquals(List.of(2000, 5), ids());
        // Resuming the policy releases the held send, and event 6 then arrives.
        background.resume();
        AppHost.waitFor(() -> ids().contains(6));
    }

    @Test
    public void crashIsReportedOnceTheAdaptersStartedAndItsStoredCrashIsCleared() throws Exception {
        SdkPreferences prefs = new SdkPreferences(app);
        // This stored entry must be gone after the report, as the last assertion checks.
        prefs.getPreferences().edit().putString("crash", "stored").commit();
        ExceptionReporter crashes = new ExceptionReporter(new ExceptionReportDependencies(app, session, prefs, new TrackingIDsUtils(app),
                new TrackingIDsUtils(app), new UserSessionTracker()), new ReportDispatcher(io), session, new ExceptionSender(io));
        // The extras from this provider are merged into the crash event's params, which is why
        // app_id is "fb1".
        crashes.setExtrasProvider(() -> Map.of("app_id", "fb1"));
        OfferWall.start(app, new OfferWallStartOptions("ow1", true, false));
        AdapterPool pool = new AdapterPool();
        // With s left unset, the report is held; the sleep followed by an empty request list
        // checks that nothing was sent early.
        pool.s = SettableFuture.create();
        AtomicBoolean done = new AtomicBoolean();
        crashes.reportException(new IllegalStateException("boom"), pool, true, () -> done.set(true));
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
        // Setting s to true lets the report go out and the completion callback run.
        pool.s.set(true);
        AppHost.waitFor(done::get);
        // The crash is sent as event 2999 and is the first request the server sees, posted to the
        // event path.
        JsonObject params = event(2999).getAsJsonObject("params");
        assertEquals("java.lang.IllegalStateException", params.get("exception_name").getAsString());
        assertEquals("fb1", params.get("app_id").getAsString());
        assertTrue(server.requests.get(0).startsWith("POST /event 2999"));
        assertFalse(prefs.getPreferences().contains("crash"));
    }

    @Test
    public void showReportsTheAdsMetadataAndAScreenshotCarryingTheImage() throws Exception {
        started();
        // Ad transparency is enabled for interstitials only, through a static holder, and the
        // finally block restores the default so other tests are unaffected.
        AdTransparencyHolder.adTransparencyConfig = new AdTransparencyConfiguration(EnumSet.of(INTERSTITIAL));
        try {
            // A stub ADMOB adapter that reports itself ready and hands back the shared AppLovin
            // interceptor as its metadata store.
            NetworkAdapter adapter = new NetworkAdapter(app, new ContextReference()) {
                @Override public Network getNetwork() { return Network.ADMOB; }
                @Override public SettableFuture<DisplayableFetchResult> fetch(FetchOptions options) { return null; }
                @Override public AdDisplay show(Constants.AdType adType, String instanceId) { return null; }
                @Override public boolean isReady(Constants.AdType adType, String instanceId) { return true; }
                @Override public MetadataStore getInterceptor() { return AppLovinInterceptor.INSTANCE; }
            };
            // The adapter is marked started so that the reporter treats it as usable.
            adapter.adapterStarted.set(true);
            AdapterPool pool = new AdapterPool();
            pool.add(adapter);
            PlacementShow show = show(Network.ADMOB, Map.of());
            AdDisplay display = AdDisplay.newBuilder().build();
            // The metadata is stored under instance "1" to match the winning model's instance id,
            // so a lookup for the shown ad finds it.
            AppLovinInterceptor.INSTANCE.store(INTERSTITIAL, "1", new MetadataReport(new JSONObject().put("creative_id", "c1")));
            AppLovinInterceptor.INSTANCE.getMetadataForInstance(INTERSTITIAL, "1", new ApplovinMetadataCallback(new ApplovinRewardedCachedAd(display)));
            // A show lifecycle event produces event 94, which carries the stored creative id and
            // is tagged as triggered by the impression.
            new AdTransparencyReporter(reporter, pool).onEvent(new AdShowEvents.AdShowLifecycleEvent(show, display));
            JsonObject metadata = event(94);
            assertEquals("c1", metadata.getAsJsonObject("metadata").get("creative_id").getAsString());
            assertEquals("impression", metadata.getAsJsonObject("custom").get("triggered_by").getAsString());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
            // The arguments ask for a JPEG capture sized 100 at quality 30, and the assertions
            // below check that the shorter side of the image is 100 px and that the quality
            // reported is 30.
            new AdImageReporter(reporter, io, new Utils.a_2()).scheduleCapture(activity, adapter, INTERSTITIAL, ScreenshotFormat.JPEG, 100, 30, show, 0);
            JsonObject screenshot = event(95).getAsJsonObject("custom");
            // The screenshot arrives as Base64 in screenshot_data and is decoded back into a
            // bitmap so its size can be checked.
            byte[] image = Base64.getDecoder().decode(screenshot.get("screenshot_data").getAsString());
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            assertEquals(100, Math.min(bitmap.getWidth(), bitmap.getHeight()));
            assertEquals(30, screenshot.get("screenshot_quality").getAsInt());
        } finally {
            AdTransparencyHolder.adTransparencyConfig = AdTransparencyConfiguration.e;
        }
    }

    @Test
    public void completionPostsASignedCallbackAndAClickCallsTheClickUrl() throws Exception {
        started();
        String done = server.url() + "done";
        PlacementShow show = show(Network.ADMOB, Map.of("completion_callback_url", done, "click_callback_url", server.url() + "click"));
        TrackingEventReporter tracker = new TrackingEventReporter(io, reporter);
        SettableFuture<Boolean> completed = SettableFuture.create();
        SettableFuture<Boolean> clicked = SettableFuture.create();
        // Both trackers run as listeners on io and fire once their future is set.
        completed.addListener(new CompletionCallbackTracker(tracker, completed, show), io);
        clicked.addListener(new ClickCallbackTracker(tracker, clicked, show), io);
        completed.set(true);
        clicked.set(true);
        // Completion sends event 37 and POSTs to the completion URL, while a click sends event 14
        // and GETs the click URL; all four must be seen before checking.
        AppHost.waitFor(() -> ids().containsAll(List.of(37, 14)) && server.requests.stream().anyMatch(r -> r.startsWith("GET /click"))
                && server.requests.stream().anyMatch(r -> r.startsWith("POST /done ")));
        String post = server.requests.stream().filter(r -> r.startsWith("POST /done ")).findFirst().get();
        // The recorded request line holds the JSON body right after the method and path.
        JsonObject body = JsonParser.parseString(post.substring("POST /done ".length())).getAsJsonObject();
        // The body's timestamp is in seconds, so it is multiplied by 1000 before being formatted
        // with the signature's date format.
        String date = SignatureBuilder.DATE_FORMAT.format(new Date(body.get("timestamp").getAsLong() * 1000));
        // The hash is a SHA-512 digest of the completion URL, then the formatted date, then the
        // secret string, joined in that order.
        assertEquals(Utils.generateDigestForString(done + date + "YOUR_SIGNATURE_SECRET", "SHA-512"), body.get("hash_value").getAsString());
    }

    @Test
    public void configSectionsFallBackOnTheDefaultsAndPrivacyFlagsComeFromThePreferences() throws Exception {
        AdTypesConfig defaults = new AdTypesConfig(new JSONObject("{\"interstitial\":{\"display_timeout\":9,\"fill_cooldown_time\":3},\"banner\":{\"refresh\":30}}"), null);
        // The override replaces only display_timeout; fill_cooldown_time 3 and the banner refresh
        // 30 fall through to the defaults.
        AdTypesConfig config = new AdTypesConfig(new JSONObject("{\"interstitial\":{\"display_timeout\":5}}"), defaults);
        assertEquals(List.of(5, 3, 30), Arrays.asList(config.interstitialConfig.get("display_timeout"),
                config.interstitialConfig.get("fill_cooldown_time"), config.bannerConfig.get("refresh")));
        // The per-network section for admob sets only the rewarded timeout to 7, so its
        // interstitial timeout falls back to the default of 9.
        AdTypesConfig admob = new ParsedConfigMap(new JSONObject("{\"admob\":{\"rewarded\":{\"display_timeout\":7}}}"), defaults).get("admob");
        assertEquals(List.of(7, 9), Arrays.asList(admob.rewardedConfig.get("display_timeout"), admob.interstitialConfig.get("display_timeout")));
        // The config already falls back on the defaults, so making the defaults fall back on the
        // config would form a loop, and the call is rejected.
        assertThrows(DefaultValueStore.CircularProviderException.class, () -> defaults.setDefaultValueProvider(config));
        assertEquals(4, (int) new TimeoutConfig(new JSONObject("{\"display_timeout\":4}")).get("display_timeout"));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("gdpr_consent", true).putString("gdpr_consent_string", "CO1").commit();
        // Setting a GDPR consent and string gives true for both flags, no CCPA string gives false,
        // and the LGPD flag stays null.
        Map<String, ?> state = new BaseSettings.PrivacyStateReader(new PrivacyStore(prefs, prefs)).createState().asMap();
        assertEquals(Arrays.asList(true, true, false, null),
                Arrays.asList(state.get("gdpr_flag"), state.get("gdpr_string_flag"), state.get("ccpa_string_flag"), state.get("lgpd_flag")));
        // Only the CCPA string appears in the map, and the second argument does not show up in it.
        assertEquals(Map.of("ccpa_string", "1YNN"), new ConsentSettings("1YNN", 2).asMap());
    }

    @Test
    public void taskGroupsRunTheirTasks() throws Exception {
        DeferredSet<String> set = new DeferredSet<>();
        // A runner with id 5 adds the provided value to the deferred set, and resolve returns what
        // has been gathered so far.
        new TaskRunner(5, set, (ValueProvider<String>) () -> "a").run();
        assertEquals(Set.of("a"), set.resolve());
        // A second run adds to the same set instead of replacing it.
        new TaskRunner(5, set, (ValueProvider<String>) () -> "b").run();
        assertEquals(Set.of("a", "b"), set.getValues());

        // The extractor loop gives each task to its processor; a failing task fails its session only.
        List<String> processed = new ArrayList<>();
        List<Integer> failed = new ArrayList<>();
        TaskQueue queue = new TaskQueue();
        // The tasks are a chunk for session 1, a merge for session 2 and a completion for session
        // 1, handled in queue order.
        queue.getTasks().addAll(List.of(new ChunkExtractionTask(1), new MergeTask(2), new CompletionTask(1)));
        // The fourth processor throws, and the merge task that reaches it fails its session 2
        // only, while session 1's chunk and completion still run.
        ExtractorLooper looper = new ExtractorLooper(new LazyProvider<>(() -> (SessionNotifier) failed::add), queue, t -> processed.add("chunk"),
                t -> { }, t -> { }, t -> { throw new IllegalStateException("disk full"); }, t -> { }, t -> processed.add("done"));
        Bundle state = new Bundle();
        state.putIntArray("session_ids", new int[]{1, 2});
        // Sessions 1 and 2 are passed through the bundle, and the run returns once the queue is
        // drained.
        new TaskRunnable(1, new ExtractionHandler(new ExtractionStateStore(), looper), state).run();
        assertEquals(List.of("chunk", "done"), processed);
        assertEquals(List.of(2), failed);
        // The looper clears its looping flag once the queue is empty.
        assertFalse(looper.looping.get());

        PendingResult result = new PendingResult("ok", null);
        AtomicReference<PendingResult> completed = new AtomicReference<>();
        // The listener receives the very PendingResult instance that was passed in, not a copy.
        new TaskRunnable(new CompletionHandler(new k(6, (OnCompleteListener) completed::set, result)), result).run();
        assertSame(result, completed.get());

        // Instance id 3 should appear in the formatted tree.
        NetworkModel model = new NetworkModel("admob", 3, INTERSTITIAL, 4, 7, "p7", new ArrayList<>(), new HashMap<>(), 2, 2, 0, 0, null, 0);
        String tree = NetworkListFormatter.INSTANCE.formatNetworkList("Waterfall", List.of(model), false);
        // The tree opens with a newline and its heading, lists each network as a branch, and adds
        // no pricing line when the last argument is false.
        assertTrue(tree, tree.startsWith("\nWaterfall\n└── Network name: admob") && tree.contains("instance id: 3") && !tree.contains("pricing"));
    }
}
