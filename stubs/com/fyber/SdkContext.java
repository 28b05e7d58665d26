// Stand-in for FairBid's SDK context: the app's FairBid configuration.
package com.fyber;

import app.mediation.AppConfig;

public final class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    public final AppConfig appConfig = new AppConfig();
    public static SdkContext getInstance() { return INSTANCE; }
}
