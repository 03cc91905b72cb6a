/*
 * Base class for interstitial adapters. type is fixed to INTERSTITIAL, and the generic
 * requestNewAd passes Interstitial requests to the typed overload and throws a TapsellException
 * for anything else.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class InterstitialAdapter : Adapter {

    final override val type: AdType = AdType.INTERSTITIAL

    abstract fun showAd(
        id: String,
        options: AdOptions.Interstitial,
        activity: Activity?,
        listener: AdapterAdStateListener.Interstitial
    )

    abstract fun requestNewAd(
        request: AdapterRequest.Interstitial,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // This check is what lets the smart cast pick the Interstitial overload; the mismatch
        // branch always throws through throwFor.
        if (request is AdapterRequest.Interstitial) {
            requestNewAd(request, activity, listener)
        } else {
            throwInvalidAdapterError()
        }
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }
}
