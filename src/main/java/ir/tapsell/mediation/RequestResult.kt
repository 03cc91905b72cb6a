/*
 * Holds the outcome of one ad request: the static request info, whether it filled and by which
 * network and sub-network, the response latency, the waterfall fill responses, and the errors for
 * each network.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

data class RequestResult(
    val staticInfo: AdRequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Time,
    val waterfallResult: List<AdNetworkFillResponse>,
    val adNetworkErrors: Map<AdNetwork.Name, String>
)
