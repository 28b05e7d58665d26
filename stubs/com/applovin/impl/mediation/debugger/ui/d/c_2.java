// Stand-in for a mediation debugger list item (renamed AppLovin SDK internal).
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 extends com.applovin.impl.sdk.Deferred {
}
