/*
 * Immutable snapshot of one mediation network's integration status, covering configuration,
 * credentials, permissions, activities, SDK version and start state, used to decide whether the
 * network passes integration checks. Version data is held as functions, so the SDK version and the
 * below-minimum check are computed each time they are asked for, not at construction.
 */
package app.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.Network;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class NetworkRequestState {
    public final boolean isTestEnabled;
    public final int iconRes;
    public final Network network;
    public final SdkIssueReason sdkIssueReason;
    public final int priority;
    public final String name;
    /**
     * Evaluated on each invoke; this class does not cache the result.
     */
    public final Function0<String> sdkVersion;
    public final boolean isConfigured;
    /**
     * Must be non-null, because hasMissingPermissions calls isEmpty on it directly.
     */
    public final ArrayList missingPermissions;
    /**
     * Must be non-null; only an empty list lets passesIntegrationChecks return true.
     */
    public final ArrayList missingActivities;
    public final boolean hasCredentials;
    public final List<String> credentialNames;
    public final boolean isCustomNetwork;
    public final boolean hasTestMode;
    public final SettableFuture<Boolean> startFuture;
    public final boolean supportsBidding;
    public final boolean startRequested;
    public final String minimumVersion;
    public final Function0<TriState> belowMinimumVersion;
    public final boolean hasMissingConfiguration;

    /** belowMinimumVersion tells whether the SDK is older than minimumVersion. */
    public NetworkRequestState(boolean isTestEnabled, int iconRes, Network network, SdkIssueReason sdkIssueReason, int priority, String name, Function0<String> sdkVersion, boolean isConfigured, ArrayList missingPermissions, ArrayList missingActivities, boolean hasCredentials, List credentialNames, boolean isCustomNetwork, boolean hasTestMode, SettableFuture startFuture, boolean supportsBidding, boolean startRequested, String minimumVersion, Function0<TriState> belowMinimumVersion, boolean hasMissingConfiguration) {
        this.isTestEnabled = isTestEnabled;
        this.iconRes = iconRes;
        this.network = network;
        this.sdkIssueReason = sdkIssueReason;
        this.priority = priority;
        this.name = name;
        this.sdkVersion = sdkVersion;
        this.isConfigured = isConfigured;
        this.missingPermissions = missingPermissions;
        this.missingActivities = missingActivities;
        this.hasCredentials = hasCredentials;
        this.credentialNames = credentialNames;
        this.isCustomNetwork = isCustomNetwork;
        this.hasTestMode = hasTestMode;
        this.startFuture = startFuture;
        this.supportsBidding = supportsBidding;
        this.startRequested = startRequested;
        this.minimumVersion = minimumVersion;
        this.belowMinimumVersion = belowMinimumVersion;
        this.hasMissingConfiguration = hasMissingConfiguration;
    }

    public final boolean hasMissingPermissions() {
        // Permissions are not part of passesIntegrationChecks, so a network can pass those checks
        // while this still returns true.
        return !this.missingPermissions.isEmpty();
    }

    /**
     * Requires configured, test enabled, no missing activities and credentials present;
     * hasMissingConfiguration, missing permissions and the start state are not consulted here.
     */
    public final boolean passesIntegrationChecks() {
        // The version check is asked only after every other check passes; TriState.TRUE (below the
        // minimum version) fails it.
        if (this.isConfigured && this.isTestEnabled && this.missingActivities.isEmpty() && this.hasCredentials && this.belowMinimumVersion.invoke() != TriState.TRUE) {
            // Any belowMinimumVersion result other than TriState.TRUE counts as passing, so FALSE
            // and every other TriState value let the network through.
            return true;
        }
        return false;
    }
}
