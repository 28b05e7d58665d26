/*
 * Tests each network's cached-ad and listener classes against that network's SDK classes under
 * Robolectric. A test starts a load with an adapter listener that completes a SettableFuture, or
 * uses the future the ad owns. The helper show then waits for the future, shows the cached ad once
 * and compares the display events in the order they fired. The shared ContextReference has the
 * test activity as its foreground activity. The static Fill.noFill switch drives the no-fill test
 * and is reset after every test.
 */
package app.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.MarketplaceBridgeImpl;
import com.applovin.sdk.AppLovinSdk;
import com.aty.appvip.AppHost;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.facebook.ads.AdView;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.adtransparency.interceptors.applovin.AppLovinInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor;
import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;
import com.fyber.fairbid.sdk.ads.PMNAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.hyprmx.android.sdk.core.HyprMX;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Vungle;

import java.util.*;
import java.util.concurrent.*;

import networks.Fill;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each network's cached ads as its adapter drives them: a load completes the fetch, a show reports to the display. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {
    /**
     * setup() takes the activity through create, start and resume before any view is built on it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final ContextReference provider = new ContextReference();
    /**
     * A single thread, shut down after each test, for adapters that take an executor.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final ScreenUtils screen = new ScreenUtils(activity);
    /**
     * Empty extras, passed unchanged to the InMobi ads.
     */
    final LinkedHashMap<String, String> extras = new LinkedHashMap<>();

    @Before
    public void setUp() {
        provider.setForegroundActivity(activity);
    }

    @After
    public void tearDown() {
        // The flag is static, so without this reset every later test in the same JVM would load
        // with no fill.
        Fill.noFill = false;
        executor.shutdownNow();
    }

    static AdDisplay display() {
        return AdDisplay.newBuilder().build();
    }

    static <T> SettableFuture<T> future() {
        return SettableFuture.create();
    }

    /** Waits for the fetch, shows its ad (clicking a banner's view) and checks what its display reported, in order. */
    static void show(Future<? extends DisplayableFetchResult> fetch, String... expected) throws Exception {
        AppHost.waitFor(fetch::isDone);
        DisplayableFetchResult result = fetch.get();
        // The message is the fetch failure, so a failed load shows why.
        assertTrue(String.valueOf(result.getFetchFailure()), result.isSuccess());
        assertTrue(result.getCachedAd().isAvailable());
        // show is called once here; the marketplace test calls it a second time on purpose.
        AdDisplay display = result.getCachedAd().show();
        List<String> events = new CopyOnWriteArrayList<>();
        // Listeners run on the thread that fires the event, so events are appended in the order
        // they are sent.
        Executor now = Runnable::run;
        display.displayEventStream.addListener(r -> {
            // Non-banner results map to "shown" or "error"; a banner result instead logs "banner"
            // and triggers a click.
            if (r.getBannerWrapper() == null) { events.add(r.isSuccess() ? "shown" : "error"); return; }
            events.add("banner");
            View v = r.getBannerWrapper().getRealBannerView();
            // The view is clicked itself if it has a click listener or is not a group with
            // children. Otherwise its first child is clicked, as with a container that wraps the
            // ad view.
            View target = !v.hasOnClickListeners() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? ((ViewGroup) v).getChildAt(0) : v;
            // The click is posted to the main looper, so it runs only when that looper runs, at
            // the latest during the idle below.
            new Handler(Looper.getMainLooper()).post(target::performClick);
        }, now);
        display.clickEventStream.addListener(c -> events.add("click"), now);
        display.rewardListener.addListener(() -> events.add("reward"), now);
        display.closeListener.addListener(() -> events.add("close"), now);
        // Waiting for at least the expected count and then idling the main looper lets any extra
        // events arrive, so a surplus event fails the equality check.
        AppHost.waitFor(() -> events.size() >= expected.length);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(expected), events);
    }

    static void noFill(Future<? extends DisplayableFetchResult> fetch) throws Exception {
        AppHost.waitFor(fetch::isDone);
        // The network's own error must be mapped to NO_FILL, not just to any failure.
        assertEquals(RequestFailure.NO_FILL, fetch.get().getFetchFailure().getErrorType());
    }

    @Test
    public void adMobAndAdManager() throws Exception {
        AdMobCachedInterstitialAd interstitial = new AdMobCachedInterstitialAd(provider, display());
        SettableFuture<DisplayableFetchResult> f = future();
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new GoogleInterstitialLoadCallback(interstitial, f));
        // Interstitials report shown, click and close, in that order.
        show(f, "shown", "click", "close");
        GAMCachedInterstitialAd gam = new GAMCachedInterstitialAd(provider, display());
        SettableFuture<DisplayableFetchResult> g = future();
        AdManagerInterstitialAd.load(activity, "unit", new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialLoadCallback(gam, g));
        show(g, "shown", "click", "close");
        // Both rewarded types load through the GoogleRewardedCachedAd interface. Reward must come
        // after click and before close.
        for (GoogleRewardedCachedAd rewarded : List.of(new AdMobCachedRewardedAd(provider, display()), new GamCachedRewardedAd(provider, display()))) {
            SettableFuture<DisplayableFetchResult> r = future();
            rewarded.load(activity, "unit", r);
            show(r, "shown", "click", "reward", "close");
        }
        // Banners report "banner" and then the click that show triggers on their view.
        for (GoogleCachedBannerAd banner : List.of(new AdMobCachedBannerAd(activity, display()), new GAMCachedBannerAd(activity, display()))) {
            SettableFuture<DisplayableFetchResult> b = future();
            banner.load("unit", b);
            show(b, "banner", "click");
        }
    }

    @Test
    public void meta() throws Exception {
        AdView view = new AdView(activity, "placement", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        MetaCachedBannerAd banner = new MetaCachedBannerAd(view, display());
        SettableFuture<DisplayableFetchResult> f = future();
        // The listener is attached through the load config, so it is set before the load starts.
        view.loadAd(view.buildLoadAdConfig().withAdListener(new MetaBannerAdListener(banner, f)).build());
        show(f, "banner", "click");
    }

    @Test
    public void appLovin() throws Exception {
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        SettableFuture<DisplayableFetchResult> f = future();
        AppLovinInterstitialCachedAd ad = new AppLovinInterstitialCachedAd("zone", activity, sdk, f, AppLovinInterceptor.INSTANCE, display());
        // The ad's own listener is passed to the load and completes f.
        sdk.getAdService().loadNextAdForZoneId("zone", ad.getAdListener());
        show(f, "shown", "click", "close");
    }

    @Test
    public void amazonBidsBannerInterstitialAndRewarded() throws Exception {
        ApsBidLoader loader = new ApsBidLoader(null, executor, activity, provider, new ApsApiWrapper(), null);
        // The loader creates the fetch future for a bid priced 1.5 and returns it.
        show(loader.bid("bid", 1.5).getFetchFuture(), "shown", "click", "close");
        SettableFuture<DisplayableFetchResult> r = future();
        // The rewarded adapter is given a price of 2.0 and completes r when its load finishes.
        new AmazonRewardedAdapter(2.0, "bid", r, executor, activity, provider, new ApsApiWrapper(), null).load();
        show(r, "shown", "click", "reward", "close");
        SettableFuture<DisplayableFetchResult> b = future();
        new AmazonAdapter(activity, "bid", b, display()).load();
        show(b, "banner", "click");
    }

    @Test
    public void chartboost() throws Exception {
        ChartboostCachedInterstitialAd interstitial = new ChartboostCachedInterstitialAd("start", ChartboostInterceptor.INSTANCE, display());
        interstitial.setCachedInterstitial(new Interstitial("start", new ChartboostInterstitialListener(interstitial)));
        interstitial.getCachedInterstitial().cache();
        // The fetch future belongs to the cached ad, so no separate future is created.
        show(interstitial.getFetchFuture(), "shown", "click", "close");
        ChartboostCachedInterstitialAd rewarded = new ChartboostCachedInterstitialAd("level", ChartboostInterceptor.INSTANCE, display());
        // The holder is given the rewarded ad, its fetch future and its display, which the
        // rewarded listener reports through.
        RewardedCallbackHolder holder = new RewardedCallbackHolder(rewarded, rewarded.getFetchFuture(), rewarded.getAdDisplay());
        rewarded.setCachedInterstitial(new Rewarded("level", new ChartboostRewardedListener(holder)));
        rewarded.getCachedInterstitial().cache();
        show(rewarded.getFetchFuture(), "shown", "click", "reward", "close");
    }

    @Test
    public void hyBidVerve() throws Exception {
        VerveInterstitialAd interstitial = new VerveInterstitialAd(new HyBidAdFactory(), activity, "app");
        interstitial.getHybidAd().load();
        show(interstitial.getFuture(), "shown", "click", "close");
        VerveRewardedCachedAd rewarded = new VerveRewardedCachedAd(new HyBidAdFactory(), activity, "token", "zone", display()) { };
        rewarded.getRewardedAd().load();
        show(rewarded.getFuture(), "shown", "click", "reward", "close");
        // load returns the fetch future directly.
        show(new VerveAdAdapter(new HyBidAdFactory(), activity, "zone", display()).load(), "banner", "click");
    }

    @Test
    public void hyprMx() throws Exception {
        HyprMxInitConfig config = new HyprMxInitConfig(HyprMX.INSTANCE, activity, "app", "user", false, null);
        SettableFuture<DisplayableFetchResult> f = future();
        HyprMxCachedInterstitialAd ad = new HyprMxCachedInterstitialAd(config, f, "placement", executor, display());
        // The ad is registered under its placement name before the load, since the key must match
        // the placement that loads.
        PlacementCallbacks.INSTANCE.getCachedAds().put("placement", ad);
        HyprMxCachedInterstitialAd.loadPlacement(ad);
        // No click is expected for HyprMX; only shown and close.
        show(f, "shown", "close");
    }

    @Test
    public void inMobiInterstitialRewardedAndBanner() throws Exception {
        SettableFuture<DisplayableFetchResult> f = future();
        // Loads from programmatic markup and completes f.
        new InMobiCachedInterstitialAd(1, activity, extras, executor, display()).loadPMN(new PMNAd("<ad/>"), f);
        show(f, "shown", "click", "close");
        SettableFuture<DisplayableFetchResult> r = future();
        new InMobiCachedRewardedAd(2, activity, extras, executor, display()).loadPmn(new PMNAd("<ad/>"), r);
        show(r, "shown", "click", "reward", "close");
        show(new InMobiBannerCachedAd(3, activity, screen, extras, display()).loadPmn(new PMNAd("<ad/>")), "banner", "click");
    }

    @Test
    public void ironSourceDemandOnly() throws Exception {
        DemandOnlyInterstitialCache interstitials = new DemandOnlyInterstitialCache();
        IronSource.setISDemandOnlyInterstitialListener(interstitials);
        IronSourceCachedInterstitialAd interstitial = new IronSourceCachedInterstitialAd("1", provider, interstitials, IronSourceInterceptor.INSTANCE, display());
        // The pending ad is registered under id "1" before the load, because the shared listener
        // is set once for all ads.
        interstitials.pendingAds.put("1", interstitial);
        IronSource.loadISDemandOnlyInterstitial(activity, "1");
        show(interstitial.getFetchFuture(), "shown", "click", "close");
        IronSourceRewardedCallbackRouter router = new IronSourceRewardedCallbackRouter();
        IronSource.setISDemandOnlyRewardedVideoListener(router);
        IronSourceCachedRewardedAd rewarded = new IronSourceCachedRewardedAd("2", provider, router, IronSourceInterceptor.INSTANCE, display());
        // Likewise, the rewarded router gets the ad under id "2" before its load.
        router.getPendingAds().put("2", rewarded);
        IronSource.loadISDemandOnlyRewardedVideo(activity, "2");
        show(rewarded.getFetchFuture(), "shown", "click", "reward", "close");
        SettableFuture<DisplayableFetchResult> b = future();
        new IronSourceCachedBannerAd("3", provider, screen, display()).load(b);
        show(b, "banner", "click");
    }

    @Test
    public void fyberMarketplace() throws Exception {
        MarketplaceBridgeImpl bridge = new MarketplaceBridgeImpl(activity);
        // The auction response gives only the markup that the cached ads load from.
        JSONObject auction = new JSONObject().put("markup", "<ad/>");
        SettableFuture<DisplayableFetchResult> f = future();
        new MarketplaceCachedInterstitialAd(provider, "spot", bridge, display()).load(f, auction, Map.of());
        show(f, "shown", "click", "close");
        // Shown again, the marketplace refuses, and the display hears of the failure.
        List<Boolean> results = new CopyOnWriteArrayList<>();
        f.get().getCachedAd().show().displayEventStream.addListener(r -> results.add(r.isSuccess()), Runnable::run);
        // Two results are awaited, and they are compared in order.
        AppHost.waitFor(() -> results.size() == 2);
        assertEquals(List.of(true, false), results);
        SettableFuture<DisplayableFetchResult> r = future();
        new MarketplaceCachedRewardedAd(provider, "spot", bridge, display()).load(r, auction, Map.of());
        show(r, "shown", "click", "reward", "close");
        SettableFuture<DisplayableFetchResult> b = future();
        new MarketplaceCachedBannerAd(provider, executor, "spot", bridge, display()).load(b, auction, Map.of());
        // Only "banner" is expected here; no click event is checked for this banner.
        show(b, "banner");
    }

    @Test
    public void mintegral() throws Exception {
        MBridgeInterstitialAd interstitial = new MBridgeInterstitialAd(activity, "unit", 0, display());
        SettableFuture<DisplayableFetchResult> f = future();
        interstitial.getHandler().setInterstitialVideoListener(new MbridgeInterstitialListener(interstitial, f));
        // Loads from a bid token after the listener is set, so the listener hears the load's
        // outcome.
        interstitial.getHandler().loadFromBid("token");
        show(f, "shown", "click", "close");
        MBridgeRewardedAd rewarded = new MBridgeRewardedAd(activity, "unit", 1, display());
        SettableFuture<DisplayableFetchResult> r = future();
        rewarded.getHandler().setRewardVideoListener(new RewardVideoFetchListener(rewarded, r));
        rewarded.getHandler().loadFromBid("token");
        show(r, "shown", "click", "reward", "close");
    }

    @Test
    public void myTarget() throws Exception {
        MyTargetCachedInterstitialAd interstitial = new MyTargetCachedInterstitialAd(1, activity, display());
        SettableFuture<DisplayableFetchResult> f = future();
        interstitial.getInterstitial().setListener(new MyTargetInterstitialListener(interstitial, f));
        interstitial.getInterstitial().load();
        show(f, "shown", "click", "close");
        MyTargetRewardedAd rewarded = new MyTargetRewardedAd(2, activity, display());
        SettableFuture<DisplayableFetchResult> r = future();
        rewarded.getRewardedAd().setListener(new MyTargetRewardedListener(rewarded, r));
        rewarded.getRewardedAd().load();
        show(r, "shown", "click", "reward", "close");
        SettableFuture<DisplayableFetchResult> b = future();
        new MyTargetCachedBannerAd(3, activity, screen, display()).load(b);
        show(b, "banner", "click");
    }

    @Test
    public void ogury() throws Exception {
        OguryCachedInterstitialAd interstitial = new OguryCachedInterstitialAd(new OguryApiWrapper(), "unit", activity, display());
        interstitial.getInterstitialAd().setListener(new OguryAdLoadListener<>(interstitial.getFetchFuture(), interstitial));
        interstitial.getInterstitialAd().load();
        show(interstitial.getFetchFuture(), "shown", "click", "close");
        OguryCachedRewardedAd rewarded = new OguryCachedRewardedAd(new OguryApiWrapper(), "unit", activity, display());
        rewarded.getAd().setListener(new OguryOptinVideoListener(rewarded.getFetchFuture(), rewarded));
        rewarded.getAd().load();
        show(rewarded.getFetchFuture(), "shown", "click", "reward", "close");
        OguryCachedBannerAd banner = new OguryCachedBannerAd("unit", activity, display());
        SettableFuture<DisplayableFetchResult> b = future();
        banner.getView().setListener(new OguryBannerListener(b, banner));
        banner.getView().loadAd();
        show(b, "banner", "click");
    }

    @Test
    public void pangleBanner() throws Exception {
        SettableFuture<DisplayableFetchResult> f = future();
        PAGBannerAd.loadAd("placement", activity, new PangleBannerLoadListener(new BannerLoadCallback(f, display())));
        show(f, "banner");
    }

    @Test
    public void unityRewarded() throws Exception {
        UnityAds.initialize(activity, "game", false, null);
        // The load below is started only after the SDK reports it is initialized.
        AppHost.waitFor(UnityAds::isInitialized);
        UnityRewardedCachedAd rewarded = new UnityRewardedCachedAd(UnityAdsInterceptor.INSTANCE, display(), provider, "video");
        SettableFuture<DisplayableFetchResult> f = future();
        List<Boolean> availableOnLoad = new CopyOnWriteArrayList<>();
        // Added before the load, and run on the completing thread, so it records availability at
        // the moment f completes; [true] means the ad is already available by then.
        f.addListener(() -> availableOnLoad.add(rewarded.isAvailable()), Runnable::run);
        UnityAds.load("video", new UnityAdsLoadListener(f, rewarded));
        show(f, "shown", "click", "reward", "close");
        assertEquals(List.of(true), availableOnLoad);
    }

    @Test
    public void vungleInterstitialAndBanner() throws Exception {
        Vungle.init(activity);
        VungleCachedInterstitialAd interstitial = new VungleCachedInterstitialAd("p1", new AdConfig(), VungleInterceptor.INSTANCE, display());
        SettableFuture<DisplayableFetchResult> f = future();
        // BannerListener here is this package's class, taking the interstitial and its future, not
        // the Fairbid banner listener.
        Vungle.loadAd("p1", null, new AdConfig(), new BannerListener(interstitial, f));
        show(f, "shown", "click", "close");
        SettableFuture<DisplayableFetchResult> b = future();
        new VungleCachedBannerAd("p2", new BannerAdConfig(), executor, display()).load(b);
        show(b, "banner", "click");
    }

    @Test
    public void aNetworkWithoutFillAnswersNoFillMappedFromItsError() throws Exception {
        // Every load below is expected to end as NO_FILL, each through its own network's error.
        Fill.noFill = true;
        SettableFuture<DisplayableFetchResult> google = future();
        InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new GoogleInterstitialLoadCallback(new AdMobCachedInterstitialAd(provider, display()), google));
        noFill(google);
        SettableFuture<DisplayableFetchResult> appLovin = future();
        AppLovinInterstitialCachedAd ad = new AppLovinInterstitialCachedAd("zone", activity, AppLovinSdk.getInstance(activity), appLovin, AppLovinInterceptor.INSTANCE, display());
        AppLovinSdk.getInstance(activity).getAdService().loadNextAdForZoneId("zone", ad.getAdListener());
        noFill(appLovin);
        SettableFuture<DisplayableFetchResult> pangle = future();
        PAGBannerAd.loadAd("placement", activity, new PangleBannerLoadListener(new BannerLoadCallback(pangle, display())));
        noFill(pangle);
        ChartboostCachedInterstitialAd chartboost = new ChartboostCachedInterstitialAd("start", ChartboostInterceptor.INSTANCE, display());
        chartboost.setCachedInterstitial(new Interstitial("start", new ChartboostInterstitialListener(chartboost)));
        chartboost.getCachedInterstitial().cache();
        noFill(chartboost.getFetchFuture());
        // A Chartboost ad that got no fill must not report itself available.
        assertFalse(chartboost.isAvailable());
    }
}
