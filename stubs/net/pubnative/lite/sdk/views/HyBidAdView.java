// Stand-in for Verve HyBid's banner view.
package net.pubnative.lite.sdk.views;

import android.content.Context;

public class HyBidAdView extends PNAdView {
    public HyBidAdView(Context context) { super(context); }
}
