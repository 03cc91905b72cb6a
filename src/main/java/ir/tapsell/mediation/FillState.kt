/*
 * Models the outcome of filling one ad network and converts it into an AdNetworkFillResponse for
 * that network's name. Only Failed carries a message; Filled, Failed and LateFilled also carry a
 * duration and the responses of their sub-networks, while Pending holds only its start time and
 * cannot be converted.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork

internal sealed interface FillState {

    val message: String?

    fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse

    object FillIdle : FillState {
        override val message: String? = null

        /**
         * Only the network name is passed, so every other response field takes its constructor
         * default.
         */
        override fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse {
            return AdNetworkFillResponse(name.name)
        }
    }

    data class Filled(
        val duration: Time, val subNetworksResponse: List<AdNetworkFillResponse>
    ) : FillState {
        override val message: String? = null

        override fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse {
            return AdNetworkFillResponse(
                name.name,
                AdNetworkFillStatus.FILLED,
                duration,
                subNetworks = subNetworksResponse
            )
        }
    }

    data class Failed(
        override val message: String,
        val duration: Time,
        val subNetworksResponse: List<AdNetworkFillResponse>
    ) : FillState {
        /**
         * Unlike Filled, the failure message is passed positionally, between the duration and the
         * sub-network responses.
         */
        override fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse {
            return AdNetworkFillResponse(
                name.name,
                AdNetworkFillStatus.FAILED,
                duration,
                message,
                subNetworksResponse
            )
        }
    }

    data class Pending(val startTime: Time) : FillState {
        override val message: String? = null

        override fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse {
            // Building a response while a network is still pending is treated as an error, so
            // callers must wait for each network to leave Pending first.
            throw TapsellException("Invalid PENDING state was found in request waterfall state")
        }
    }

    data class LateFilled(val duration: Time, val subNetworksResponse: List<AdNetworkFillResponse>) : FillState {
        override val message: String? = null

        override fun responseFor(name: AdNetwork.Name): AdNetworkFillResponse {
            return AdNetworkFillResponse(
                name.name, AdNetworkFillStatus.LATE_FILL, duration,
                subNetworks = subNetworksResponse
            )
        }
    }
}
