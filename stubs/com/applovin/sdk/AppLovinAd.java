// Stand-in for the AppLovin SDK: AppLovinAd.
package com.applovin.sdk;

public interface AppLovinAd {
}
