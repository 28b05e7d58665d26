// Stand-in for Mintegral's bid interstitial handler: loads a bid's ad; a shown one is clicked and closed.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.BidHandler;

public class MBBidInterstitialVideoHandler extends BidHandler<NewInterstitialListener> {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) { super(unitId); }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }
    @Override protected void loaded(NewInterstitialListener l, boolean filled) { if (filled) l.onResourceLoadSuccess(unitId); else l.onResourceLoadFail(unitId, "No fill"); }
    @Override protected void shown(NewInterstitialListener l) { l.onAdShow(unitId); l.onAdClicked(unitId); l.onAdClose(unitId, null); }
}
