package app.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;

/**
 * Cached ad of a third-party network.
 * @param <TpnAd> the network's ad type
 * @param <LoadError> the network's load error type
 */
public interface CachedTpnAd<TpnAd, LoadError> extends CachedAd {

}
