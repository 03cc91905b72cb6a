/*
 * Base class for pre-roll adapters. type is fixed to PRE_ROLL, and requests come in a Default form
 * and an Ima form, each with its own overload. An ad is either shown through showAd or handed over
 * as a VAST URL through getVastUrl, and destroyAd releases it by id.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdOptions

internal abstract class PreRollAdapter : Adapter {

    final override val type: AdType = AdType.PRE_ROLL

    abstract fun showAd(
        id: String,
        options: AdOptions.PreRoll,
        listener: AdapterAdStateListener.PreRoll
    )

    abstract fun getVastUrl(
        id: String,
        options: AdOptions.PreRoll,
        listener: AdapterPreRollAdListener
    )

    abstract fun requestNewAd(request: AdapterRequest.PreRoll.Default, listener: AdNetworkRequestListener)

    abstract fun requestNewAd(request: AdapterRequest.PreRoll.Ima, listener: AdNetworkRequestListener)

    abstract fun destroyAd(id: String)

    /**
     * activity is part of the shared contract but isn't forwarded, since neither pre-roll overload
     * takes one.
     */
    final override fun requestNewAd(
        request: AdapterRequest,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        when (request) {
            is AdapterRequest.PreRoll.Default -> {
                requestNewAd(request, listener)
            }
            is AdapterRequest.PreRoll.Ima -> {
                requestNewAd(request, listener)
            }
            else -> {
                // Any request other than the two pre-roll forms throws here.
                throwInvalidAdapterError()
            }
        }
    }

    override fun throwInvalidAdapterError() {
        Adapter.InvalidRequest.throwFor(this)
    }
}
