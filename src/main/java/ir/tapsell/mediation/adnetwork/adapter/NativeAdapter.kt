/*
 * Base class for native ad adapters. type is fixed to NATIVE, showAd binds an ad by id into a
 * NativeAdView, and destroyAd releases it. The generic requestNewAd forwards only Native requests.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class NativeAdapter : Adapter {

    final override val type: AdType = AdType.NATIVE

    abstract fun showAd(
        id: String,
        view: NativeAdView,
        options: AdOptions.Native,
        activity: Activity?,
        listener: AdapterAdStateListener.Native
    )

    abstract fun requestNewAd(
        request: AdapterRequest.Native,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    abstract fun destroyAd(id: String)

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // The smart cast routes to the Native overload; any other request makes
        // throwInvalidAdapterError throw a TapsellException that names NATIVE.
        if (request is AdapterRequest.Native) {
            requestNewAd(request, activity, listener)
        } else {
            throwInvalidAdapterError()
        }
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }

}
