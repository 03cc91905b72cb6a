// Stand-in for the Tapsell mediation's ir.tapsell.mediation.ad.waterfall.Waterfall (missing from the
// copy): a zone's waterfall as the server gives it, the ad networks to ask in turn, each with its own
// zone id at that network and the time it is given to answer. Kept as JSON (MediatorContext.waterfalls).
package ir.tapsell.mediation.ad.waterfall

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

data class Waterfall(
    val waterfallId: String,
    val adType: AdType,
    val adNetworkConfigs: List<AdNetworkAdConfig>,
)

data class AdNetworkAdConfig(
    val adNetwork: AdNetwork.Name,
    /** The zone at the ad network. */
    val adNetworkId: String,
    val timeoutMillis: Long,
)
