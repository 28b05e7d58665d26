// Stand-in for AppLovin's mediation debugger (renamed internal): whether it was shown.
package com.applovin.impl.mediation.debugger;

public class b_2 {
    public boolean shown;

    public void showMediationDebugger() {
        shown = true;
    }
}
