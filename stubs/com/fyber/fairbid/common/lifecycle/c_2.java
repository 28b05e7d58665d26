// Stand-in for FairBid's on-screen state: the network instances whose ads are showing.
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.display.NetworkModel;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class c_2 {
    /** The instances showing. */
    public final Set<Object> c = new CopyOnWriteArraySet<>();

    /** Whether an ad of the type and placement is showing. */
    public boolean a(Constants.AdType adType, String placementId) {
        for (Object o : c) {
            NetworkModel m = (NetworkModel) o;
            if (m.c == adType && String.valueOf(m.placementId).equals(placementId)) return true;
        }
        return false;
    }
}
