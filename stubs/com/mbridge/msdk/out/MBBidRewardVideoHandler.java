// Stand-in for Mintegral's bid rewarded video handler: loads a bid's ad; a shown one is clicked and closes with the user's reward.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends BidHandler<RewardVideoListener> {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) { super(unitId); }

    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }
    @Override protected void loaded(RewardVideoListener l, boolean filled) { if (filled) l.onVideoLoadSuccess(unitId); else l.onVideoLoadFail(unitId, "No fill"); }
    @Override protected void shown(RewardVideoListener l) { l.onAdShow(unitId); l.onVideoAdClicked(unitId); l.onAdClose(unitId, "reward"); }
}
