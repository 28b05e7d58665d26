// Stand-in for the AppLovin SDK: AppLovinPrivacySettings (nothing is collected or sold here).
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    public static void setIsAgeRestrictedUser(boolean value, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
