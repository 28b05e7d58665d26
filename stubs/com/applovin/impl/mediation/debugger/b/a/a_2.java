// Stand-in for the mediation debugger's ad unit (renamed AppLovin SDK internal).
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 extends com.applovin.impl.sdk.Deferred {
}
