// Stand-in for the FairBid SDK: UserInfo (the app's user id as given).
package com.fyber.fairbid.user;

public final class UserInfo {
    private static String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getRawUserId() {
        return userId;
    }
}
