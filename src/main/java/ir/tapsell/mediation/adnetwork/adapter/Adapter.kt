/*
 * Common contract for ad network adapters: each one exposes its ad type and accepts generic
 * requests.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest

internal interface Adapter {
    val type: AdType

    fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    fun throwInvalidAdapterError()

    object InvalidRequest {
        // Always throws and returns Nothing, so callers can use it wherever a value is expected.
        fun throwFor(adapter: Adapter): Nothing {
            throw TapsellException("Invalid request type was received in ad network adapter with ${adapter.type} type")
        }
    }
}
