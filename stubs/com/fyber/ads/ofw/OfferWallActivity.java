// Stand-in for FairBid's offer wall screen: a plain activity started with the request's id.
package com.fyber.ads.ofw;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
