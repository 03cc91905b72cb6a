/*
 * Bridges billboard ads to the mediation native-ad contract. requestNewAd loads through the
 * AdRequestLoader and records which billboard ad id answered each mediation request id; showAd and
 * destroyAd look that id up and post their work to the UI executor. The concrete subclass must
 * also be a NativeAdCourier, because both show and destroy cast this to it.
 */
package ir.tapsell.mediation.billboard

import android.app.Activity
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.adnetwork.adapter.NativeAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest

internal abstract class BillboardNativeAdapter(private val loadCourier: AdRequestLoader) :
    NativeAdapter() {

    // Maps mediation request ids to the ids of the loaded billboard ads
    private val adIdsByMediationId = mutableMapOf<String, String>()

    override fun destroyAd(id: String) {
        // The mapping is removed first, so a second destroy for the same id throws
        // AdNotFoundException at the DESTROY stage.
        val adId = adIdsByMediationId.remove(id) ?: throw AdNotFoundException(
            AdNetwork.Name.Tapsell, type, id, ErrorStage.DESTROY
        )
        val courier = this as NativeAdCourier
        uiExecutor(DestroyCurrentAd(courier, adId))
        // The container is destroyed on the UI thread only if one was stored for this mediation
        // id.
        courier.containers.remove(id)?.let { uiExecutor(DestroyContainer(it)) }
    }

    override fun requestNewAd(
        request: AdapterRequest.Native, activity: Activity?,
        listener: AdNetworkRequestListener
    ) {
        // Each mediation request id is answered separately: a failure is forwarded with an empty
        // list, and a success is recorded in the map before the listener hears of it.
        loadCourier.load(AdRequest.Native(request.zoneId),
            request.mediationRequestIds, object : AdLoadCallback {
                override fun onFailure(mediationRequestId: String, message: String) {
                    listener.onFailure(mediationRequestId, message, emptyList())
                }

                override fun onAdLoaded(mediationRequestId: String, adId: String) {
                    adIdsByMediationId[mediationRequestId] = adId
                    listener.onSuccess(mediationRequestId, emptyList())
                }
            })
    }

    override fun showAd(
        id: String, view: NativeAdView, options: AdOptions.Native, activity: Activity?,
        listener: AdapterAdStateListener.Native
    ) {
        // Lookup does not remove the mapping, so the ad can still be destroyed after it is shown;
        // an unknown id throws.
        val adId = adIdsByMediationId[id]
            ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        val courier = this as NativeAdCourier
        uiExecutor(ShowNativeAd(courier, adId, view, listener, id))
    }
}
