/*
 * Mutable holder shared by BannerAdManager and the banner listeners: loadBanner fills the view
 * fields, and the listeners read them to toggle visibility.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;

public final class BannerState {
    public String adUnitId;
    /**
     * Used by the fb, applovin, startapp and unity branches.
     */
    public RelativeLayout bannerContainer;
    /**
     * Used only by the admob branch.
     */
    public FrameLayout adFrame;
    public View parentView;
    public final Activity activity;
    public AdView adView;
    public MaxAdView maxAdView;

    public BannerState(Activity activity) {
        this.activity = activity;
    }
}
