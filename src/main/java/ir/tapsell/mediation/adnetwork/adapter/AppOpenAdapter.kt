/*
 * Base class for app-open adapters. type is fixed to APP_OPEN, and the generic requestNewAd
 * forwards only AppOpen requests to the typed overload that subclasses implement, throwing a
 * TapsellException for any other request.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class AppOpenAdapter : Adapter {

    final override val type: AdType = AdType.APP_OPEN

    abstract fun showAd(
        id: String,
        options: AdOptions.AppOpen,
        activity: Activity?,
        listener: AdapterAdStateListener.AppOpen
    )

    abstract fun requestNewAd(
        request: AdapterRequest.AppOpen,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Inside this branch request is smart-cast, so the call resolves to the abstract AppOpen
        // overload and doesn't recurse into this method.
        if (request is AdapterRequest.AppOpen) {
            requestNewAd(request, activity, listener)
        } else {
            throwInvalidAdapterError()
        }
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }

}
