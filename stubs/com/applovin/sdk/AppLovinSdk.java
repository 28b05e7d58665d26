// Stand-in for the AppLovin SDK (smallest version; the ads helper owns com.applovin.sdk).
package com.applovin.sdk;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
