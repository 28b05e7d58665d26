// Stand-in for the AppLovin SDK's postback helper (renamed): a failed postback reported to its listener.
package com.applovin.impl.sdk.utils;

import com.applovin.sdk.AppLovinPostbackListener;

public final class m_2 {
    public static void A(AppLovinPostbackListener listener, String url, int errorCode) {
        listener.onPostbackFailure(url, errorCode);
    }
}
