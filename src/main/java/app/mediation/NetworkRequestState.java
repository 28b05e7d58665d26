package app.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.Network;

import java.util.ArrayList;
import java.util.List;

public final class NetworkRequestState {
    public final AdFormat adType;
    public final SettableFuture<Boolean> completion;
    public final ConsentSupplier consentProvider;
    public final String id;
    public final boolean isEnabled;
    public final boolean isTestEnabled;
    public final Network network;
    public final int priority;
    public final String label;
    public final ArrayList pendingItems;
    public final ArrayList failedItems;
    public final boolean requiresConsent;
    public final boolean isBackground;
    public final boolean isPaused;
    public final boolean isCached;
    public final boolean isRetry;
    public final boolean isFinal;
    public final List<String> missingPermissions;
    public final NetworkSettings settings;
    public final int networkAdBehavior;

    /**
     * Parameters do not map to fields of the same name: requiresConsent sets isEnabled, isRetry
     * sets requiresConsent, isCached sets isBackground, isPaused sets isRetry, isBackground sets
     * isPaused, and cached sets isCached.
     */
    public NetworkRequestState(boolean isTest, int monetizationStatus, Network network, AdFormat adType, int priority, String label, NetworkSettings settings, boolean requiresConsent, ArrayList pendingItems, ArrayList failedItems, boolean isRetry, List failedEnums, boolean isCached, boolean isPaused, SettableFuture completion, boolean isBackground, boolean cached, String id, ConsentSupplier consentProvider, boolean isFinal) {
        this.isTestEnabled = isTest;
        this.networkAdBehavior = monetizationStatus;
        this.network = network;
        this.adType = adType;
        this.priority = priority;
        this.label = label;
        this.settings = settings;
        this.isEnabled = requiresConsent;
        this.pendingItems = pendingItems;
        this.failedItems = failedItems;
        this.requiresConsent = isRetry;
        this.missingPermissions = failedEnums;
        this.isBackground = isCached;
        this.isRetry = isPaused;
        this.completion = completion;
        this.isPaused = isBackground;
        this.isCached = cached;
        this.id = id;
        this.consentProvider = consentProvider;
        this.isFinal = isFinal;
    }

    public final boolean hasItems() {
        return !this.pendingItems.isEmpty();
    }

    public final boolean shouldShowConsent() {
        // The supplier is asked only after every other check passes, and any answer other than
        // TriState.TRUE counts as missing consent.
        if (this.isEnabled && this.isTestEnabled && this.failedItems.isEmpty() && this.requiresConsent && this.consentProvider.invoke() != TriState.TRUE) {
            return true;
        }
        return false;
    }
}
