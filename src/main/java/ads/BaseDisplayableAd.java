package ads;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import org.json.JSONObject;

import java.util.Map;

/** A network's cached ad: shows through an AdDisplay; some load from the auction's markup first. */
public abstract class BaseDisplayableAd implements CachedAd {
    @Override public abstract boolean isAvailable();

    @Override public abstract AdDisplay show();

    /** Loads the ad from the auction's markup; the future gets the ad or the failure. */
    public void load(SettableFuture<DisplayableFetchResult> future, JSONObject markup, Map<String, String> extras) {
        future.set(new DisplayableFetchResult(this));
    }
}
