/*
 * Converts maps and collections into org.json values, maps ad types to short report codes, and
 * builds one report entry for each network adapter that has a configuration in the ad session.
 * Each entry combines the adapter's capabilities, session settings, and ad transparency support
 * per format.
 */
package app.mediation

import com.fyber.fairbid.common.concurrency.a_2
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import java.util.EnumSet
import org.json.JSONArray
import org.json.JSONObject

/**
 * Works recursively, so nested maps and lists become nested JSONObject and JSONArray values. Other
 * values pass through unchanged. Example: mapOf("a" to listOf(1, null)) becomes {"a":[1,null]}.
 */
fun Any?.toJsonValue(): Any? = when (this) {
    // Using JSONObject.NULL instead of null keeps the key, because JSONObject.put with a null
    // value removes it.
    null -> JSONObject.NULL
    is Map<*, *> -> (this as Map<String, *>).toJson()
    is Collection<*> -> {
        val array = JSONArray()
        this.forEach { array.put(it.toJsonValue()) }
        array
    }
    else -> this
}

fun Map<String, *>.toJson(): JSONObject {
    val json = JSONObject()
    forEach { (key, value) ->
        json.put(key, value.toJsonValue())
    }
    return json
}

/**
 * Only three formats have codes. Any other ad type throws, and so does any list or set built from
 * it.
 */
fun AdType.toReportCode(): String = when (this) {
    AdType.INTERSTITIAL -> "INT"
    AdType.REWARDED -> "RW"
    AdType.BANNER -> "BAN"
    else -> throw IllegalArgumentException("Unsupported ad format to report: $this")
}

/**
 * Codes follow EnumSet iteration order, which is the enum's declaration order.
 */
fun EnumSet<AdType>.toAdTypeReportCodeList(): List<String> =
    map { it.toReportCode() }

/**
 * Adapters are kept in order, and an adapter is dropped when the session has no network for its
 * marketing name. A null list gives an empty result.
 */
fun buildNetworkInfos(
    networks: List<NetworkAdapter>?,
    adSession: AdSession,
    includeCanonicalName: Boolean
): List<Any> {
    if (networks == null) return emptyList()

    // Checked once, for the loopback address, and shared by every entry.
    val usesCleartextTraffic = FairBidHttpUtils.isCleartextPermitted("127.0.0.1")

    return networks.mapNotNull { networkAdapter ->
        val programmaticNetworkAdapter =
            networkAdapter as? ProgrammaticNetworkAdapter

        val marketingName = networkAdapter.marketingName
        val network = adSession.forName(marketingName)

        // This list fixes the order of both supported lists. For example, support for interstitial
        // and rewarded gives ["INT", "RW"].
        val adTypes =
            listOf(AdType.INTERSTITIAL, AdType.BANNER, AdType.REWARDED)

        val supportedAdTypes = adTypes.filter { adType ->
            AdTransparencyHolder
                .adTransparencyConfig
                .metadata
                .forNetworkAndFormat(networkAdapter.network, adType)
        }.map { it.toReportCode() }

        val supportedScreenshotsAdTypes = adTypes.filter { adType ->
            AdTransparencyHolder
                .adTransparencyConfig
                .screenshots
                .getFormatConfig(networkAdapter.network, adType)
                .isSupported
        }.map { it.toReportCode() }

        // Adapters without a network configuration are left out
        if (network == null) return@mapNotNull null

        if (includeCanonicalName) {
            // The a_2.a call runs only when the adapter is initialized, because && short-circuits.
            val started = networkAdapter.let {
                it.isInitialized && a_2.a(it.adapterStarted, false)
            }
            // This branch adds the started flag. The other fields match the NetworkInfo branch,
            // and networkVersion replaces every "?" with "n/a", so "1.?" becomes "1.n/a".
            NetworkInfoStarted(
                adTypes = networkAdapter.allAdTypeCapabilities.toAdTypeReportCodeList(),
                programmaticAdTypes = programmaticNetworkAdapter
                    ?.let { it.allProgrammaticAdTypeCapabilities.toAdTypeReportCodeList() },
                hasNoAdUnits = network.items.isEmpty(),
                isTestEnabled = network.isTestEnabled,
                isBiddingEnabled = network.isBiddingEnabled,
                isPrebidEnabled = network.isPrebidEnabled,
                canonicalName = networkAdapter.canonicalName,
                isMissingConfiguration = !network.hasItems(),
                isHttpCleartextPermitted = usesCleartextTraffic,
                networkVersion = networkAdapter.marketingVersionSafely.replace("?", "n/a"),
                started = started,
                supportedAdTypes = supportedAdTypes,
                supportedAdTypesForAdTransparency = supportedScreenshotsAdTypes,
                debugInfo = network.debugInfo,
                hasUserConsent = network.hasUserConsent.invoke().value
            )
        } else {
            NetworkInfo(
                adTypes = networkAdapter.allAdTypeCapabilities.toAdTypeReportCodeList(),
                programmaticAdTypes = programmaticNetworkAdapter
                    ?.let { it.allProgrammaticAdTypeCapabilities.toAdTypeReportCodeList() },
                hasNoAdUnits = network.items.isEmpty(),
                isTestEnabled = network.isTestEnabled,
                isBiddingEnabled = network.isBiddingEnabled,
                isPrebidEnabled = network.isPrebidEnabled,
                canonicalName = networkAdapter.canonicalName,
                isMissingConfiguration = !network.hasItems(),
                isHttpCleartextPermitted = usesCleartextTraffic,
                networkVersion = networkAdapter.marketingVersionSafely.replace("?", "n/a"),
                supportedAdTypes = supportedAdTypes,
                supportedAdTypesForAdTransparency = supportedScreenshotsAdTypes,
                debugInfo = network.debugInfo,
                hasUserConsent = network.hasUserConsent.invoke().value
            )
        }
    }
}
