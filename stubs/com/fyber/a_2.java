// Stand-in for FairBid's start state (renamed): whether the SDK has started, and the plugin version.
package com.fyber;

public final class a_2 {
    public static boolean f() { return FairBid.hasStarted(); }
    public static String e() { return com.fyber.fairbid.internal.Framework.pluginVersion; }
}
