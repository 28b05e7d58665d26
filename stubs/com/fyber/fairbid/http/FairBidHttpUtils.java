// Stand-in for FairBid's HTTP helpers: the app's cleartext policy for a host.
package com.fyber.fairbid.http;

import android.security.NetworkSecurityPolicy;

public final class FairBidHttpUtils {
    public static boolean isCleartextPermitted(String host) { return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(host); }
}
