package app.mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

/**
 * The constructor arguments are not stored, and no callbacks are overridden.
 */
class MyTargetListener(adBanner: MyTargetCachedBannerAd?, fetchResult: SettableFuture<DisplayableFetchResult>) : MyTargetView.MyTargetViewListener {
}
