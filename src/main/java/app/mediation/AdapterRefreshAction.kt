/*
 * Function object that refreshes the given Amazon interstitial adapter when invoked.
 */
package app.mediation

internal object AdapterRefreshAction : (AmazonInterstitialAdapter) -> Unit {
    override fun invoke(inter: AmazonInterstitialAdapter) {
        inter.refresh()
    }
}
