/*
 * Prefixes each log message with the placement's ad type and name, so "loaded" for a banner named
 * home becomes "BANNER - home - loaded".
 */
package app.mediation

class LogPrefixFormatter(val adInfo: PlacementRequest) : (String) -> String {

    override fun invoke(msg: String): String =
        "${adInfo.placement.adType} - ${adInfo.placement.name} - $msg"
}
