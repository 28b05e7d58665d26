// Stand-in for FairBid's NetworkAdapter: a network's fetch and show, found by canonical name.
package com.fyber.fairbid.mediation.abstr;

import android.content.Context;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.Network;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.common.concurrency.FutureUtils;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.Logger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NetworkAdapter {
    private static final Map<String, NetworkAdapter> ADAPTERS = new ConcurrentHashMap<>();

    public static NetworkAdapter forName(String canonicalName) { return ADAPTERS.get(canonicalName); }

    /** Makes the adapter the one shows of its network go to. */
    public static void register(NetworkAdapter adapter) { ADAPTERS.put(adapter.getCanonicalName(), adapter); }

    protected final Context context;
    protected final ActivityProvider activityProvider;
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();
    private boolean testMode;

    public NetworkAdapter(Context context, ActivityProvider activityProvider) {
        this.context = context; this.activityProvider = activityProvider;
    }

    public abstract Network getNetwork();
    public String getCanonicalName() { return getNetwork().canonicalName; }
    public String getMarketingName() { return getNetwork().marketingName; }
    public String getMarketingVersion() { return "1.0"; }
    public String getMarketingVersionSafely() { return getMarketingVersion(); }
    public boolean isOnBoard() { return true; }
    public java.util.EnumSet<Constants.AdType> getAllAdTypeCapabilities() { return java.util.EnumSet.of(Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED, Constants.AdType.BANNER); }
    /** The network's ad-transparency metadata interceptor; none unless the network has one. */
    public com.fyber.fairbid.adtransparency.interceptors.MetadataStore getInterceptor() { return null; }
    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) {
        return app.mediation.AdTransparencyHolder.adTransparencyConfig.metadata.forNetworkAndFormat(getNetwork(), adType);
    }
    public boolean isInitialized() { return adapterStarted.isDone(); }

    /** Loads an ad for the options; the future gets the cached ad or the failure. */
    public abstract SettableFuture<DisplayableFetchResult> fetch(FetchOptions options);

    /** Shows the instance's cached ad. */
    public abstract AdDisplay show(Constants.AdType adType, String instanceId);

    public abstract boolean isReady(Constants.AdType adType, String instanceId);

    /** The adapter's start (run on the SDK's executor): a stand-in network starts at once. */
    public static void m(NetworkAdapter adapter) { adapter.adapterStarted.set(true); }

    /** A fetch waiting for the start: it goes on once started, else fails as not started. */
    public static void i(NetworkAdapter adapter, FetchOptions options, SettableFuture future, Boolean started, Throwable error) {
        if (Boolean.TRUE.equals(started)) FutureUtils.forward(adapter.fetch(options), (SettableFuture<DisplayableFetchResult>) future, Runnable::run);
        else future.set(new DisplayableFetchResult(new FetchFailure(RequestFailure.ADAPTER_NOT_STARTED, "Adapter not started")));
    }

    /** A full-screen show ended (displayed or not). */
    public static void n(NetworkAdapter adapter, Constants.AdType adType, app.mediation.PlacementShow show, Boolean displayed, Throwable error) {
        Logger.debug(adapter.getCanonicalName() + " - " + adType + " show " + (Boolean.TRUE.equals(displayed) ? "displayed" : "not displayed"));
    }

    /** A banner show ended: a banner not displayed is destroyed. */
    public static void k(NetworkAdapter adapter, app.mediation.PlacementShow show, BannerWrapper banner, Boolean displayed, Throwable error) {
        if (!Boolean.TRUE.equals(displayed)) banner.destroyBanner(false);
    }

    /** Whether a start result is a start of this adapter. */
    public static Object c(NetworkAdapter adapter, Boolean started) { return Boolean.TRUE.equals(started) && adapter.isInitialized(); }

    public boolean hasTestMode() { return true; }
    public void setTestModePersistently(boolean on) { testMode = on; }
    public boolean isTestModeOn() { return testMode; }
}
