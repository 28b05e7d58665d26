// Stand-in for FairBid's NetworkAdapter: a network's fetch and show, found by canonical name.
package com.fyber.fairbid.mediation.abstr;

import android.content.Context;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.Network;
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

    public boolean hasTestMode() { return true; }
    public void setTestModePersistently(boolean on) { testMode = on; }
    public boolean isTestModeOn() { return testMode; }
}
