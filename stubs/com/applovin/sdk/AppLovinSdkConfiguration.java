// Stand-in for the AppLovin SDK: AppLovinSdkConfiguration (no member is read).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
