/*
 * Holds one request's ids, filling network, fill flag, per-network responses and connection type,
 * the input to a refill report.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

internal data class RefillInfo(
    val requestId: String,
    val zoneId: String,
    val filledNetwork: AdNetwork.Name,
    val filledSubNetwork: String?,
    val filled: Boolean,
    val response: List<AdNetworkFillResponse>,
    val connectionType: ConnectionType
)
