// Stand-in for the mediation debugger's list adapter (renamed AppLovin SDK internal): its item click listener.
package com.applovin.impl.mediation.debugger.ui.d;

public class d_2 {
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 section, c_2 item);
    }
}
