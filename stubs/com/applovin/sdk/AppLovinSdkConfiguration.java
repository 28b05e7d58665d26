// Stand-in for the AppLovin SDK's configuration (smallest version; the ads helper owns com.applovin.sdk).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
