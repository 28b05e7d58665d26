// Stand-in for the StartApp (Start.io) SDK: Banner; it loads by itself once made (on the main looper), and only
// after StartAppSDK.init has given it an app id.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.getAppId() == null) {
                listener.onFailedToReceiveAd(this);
            } else {
                setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
                listener.onReceiveAd(this);
                listener.onImpression(this);
            }
        });
    }
}
