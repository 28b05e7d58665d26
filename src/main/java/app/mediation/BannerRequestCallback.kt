/*
 * Error callback for a banner request whose handling is fixed by the mode given at construction.
 * Mode 0 passes bannerView.a a BannerError carrying the message and RequestFailure.UNKNOWN; any
 * other mode logs the error and sets it as the exception of bannerView.o.
 */
package app.mediation

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.internal.Logger

class BannerRequestCallback(private val bannerView: BannerView, private val mode: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only 0 is special; for example, modes 1 and -1 both take the else branch.
        when (mode){
            0 -> bannerView.a(
                BannerError(
                    e.message,
                    RequestFailure.UNKNOWN
                )
            )

            else ->  {
                Logger.debug(
                    """BannerView - Banner request finished with an error - ${e.message}
                        |Setting its result to be used on the next time interval""".trimMargin()
                )
                bannerView.o.setException(e)

            }
        }
    }
}
