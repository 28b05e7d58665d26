// Stand-in for FairBid's HyprMX adapter: its start listener.
package com.fyber.fairbid.sdk.mediation.adapter.hyprmx;

import com.hyprmx.android.sdk.core.HyprMXIf;

public class HyprmxAdapter {
    /** Told when HyprMX has started. */
    public interface a extends HyprMXIf.HyprMXInitializationListener { }
}
