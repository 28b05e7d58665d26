// Stand-in for a mediation debugger list section (renamed AppLovin SDK internal).
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 extends com.applovin.impl.sdk.Deferred {
}
