// Stand-in for Ogury's opt-in (rewarded) video: a show rewards the user.
package com.ogury.ed;

import android.content.Context;

public class OguryOptinVideoAd extends OguryInterstitialAd {
    public OguryOptinVideoAd(Context context, String adUnitId) { super(context, adUnitId); }

    @Override protected void shown() { if (listener instanceof OguryOptinVideoAdListener) ((OguryOptinVideoAdListener) listener).onAdRewarded("reward"); }
}
