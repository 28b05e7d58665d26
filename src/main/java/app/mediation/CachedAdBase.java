/*
 * Abstract cached ad whose subclasses supply a handler for each load and show lifecycle step of a
 * network ad of type T.
 */
package app.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.google.android.gms.ads.AdError;

public abstract class CachedAdBase<T> implements CachedAd {
    public abstract void onLoadStarted();
    public abstract void onLoadFailed(AdError error);
    public abstract void onLoadSucceeded(T ad);
    public abstract void onShowStarted();
    public abstract void onShowFailed(AdError error);
    public abstract void onAdClosed();
    public abstract void onAdClicked();

}
