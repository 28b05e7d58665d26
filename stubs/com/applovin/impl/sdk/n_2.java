// Stand-in for the SDK instance (renamed AppLovin SDK internal).
package com.applovin.impl.sdk;

public class n_2 extends com.applovin.impl.sdk.Deferred {
}
