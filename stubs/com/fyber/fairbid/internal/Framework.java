// Stand-in for FairBid's Framework: the plugin framework the SDK runs under (null for native apps).
package com.fyber.fairbid.internal;

public final class Framework {
    public static String framework;
    public static String frameworkVersion;
    public static String pluginVersion;
}
