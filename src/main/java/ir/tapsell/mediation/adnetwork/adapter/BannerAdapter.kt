/*
 * Base class for banner adapters. type is fixed to BANNER, showAd renders an ad by id into a
 * BannerContainer, and destroyBanner releases it by the same id. The generic requestNewAd accepts
 * only Banner requests.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class BannerAdapter : Adapter {

    final override val type: AdType = AdType.BANNER

    abstract fun showAd(
        id: String,
        container: BannerContainer,
        options: AdOptions.Banner,
        activity: Activity?,
        listener: AdapterAdStateListener.Banner
    )

    abstract fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    )

    abstract fun destroyBanner(id: String)

    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // The smart cast selects the Banner overload; any other request type ends in a
        // TapsellException that names the BANNER type.
        if (request is AdapterRequest.Banner) {
            requestNewAd(request, activity, listener)
        } else {
            throwInvalidAdapterError()
        }
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }
}
