// Stand-in for FairBid's CachedAd: a loaded ad ready to show.
package com.fyber.fairbid.mediation.abstr;

import com.fyber.fairbid.common.lifecycle.AdDisplay;

public interface CachedAd {
    boolean isAvailable();
    AdDisplay show();
}
