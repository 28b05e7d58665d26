// Stand-in for FairBid's OfferWall entry: its start and the user it shows offers to.
package com.fyber.fairbid.ads;

import android.content.Context;

public final class OfferWall {
    private static volatile OfferWallStartOptions started;
    private static volatile String userId;

    public static void start(Context context, OfferWallStartOptions options) { started = options; }
    public static boolean isStarted() { return started != null; }
    public static String getUserId() { return userId; }
    public static void setUserId(String id) { userId = id; }
}
