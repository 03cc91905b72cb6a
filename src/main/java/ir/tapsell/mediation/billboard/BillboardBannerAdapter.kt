/*
 * Adapts the mediation banner API to the Billboard loader and show couriers. requestNewAd loads
 * through loadCourier, and each successful load records the mediation request id against the
 * loaded ad id. showAd finds that ad id and removes its page set from the show registry on the UI
 * executor. It then binds the page set into the container, marks the ad shown and registers the
 * listener. destroyBanner drops the mapping, destroys the ad's lifecycle and empties the
 * container. A successful load must come before showAd or destroyBanner, otherwise they throw
 * AdNotFoundException.
 */
package ir.tapsell.mediation.billboard

import android.app.Activity
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.BannerAdapter
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.mediation.billboard.ad.load.AdRequest

internal class BillboardBannerAdapter(
    private val loadCourier: AdRequestLoader,
    private val showCourier: AdShowCourier,
    private val listenerNotifier: AdListenerNotifier
) : BannerAdapter() {

    /**
     * Filled by onSuccess and emptied only by destroyBanner, so an id can still be found after its
     * ad has been shown.
     */
    private val adIdsByRequestId = mutableMapOf<String, String>()
    /**
     * Keyed by the mediation request id, not the ad id, so destroyBanner can clear the container
     * using the id it receives.
     */
    private val containersByAdId = mutableMapOf<String, BannerContainer>()

    /**
     * The id is removed before its destroy runs, so a second call with the same id throws with the
     * DESTROY stage.
     */
    override fun destroyBanner(id: String) {
        adIdsByRequestId.remove(id)?.let { uiExecutor { showCourier.adLifecycle.destroy(it) } }
            ?: throw AdNotFoundException(
                adNetwork = AdNetwork.Name.Tapsell,
                type = type,
                adId = id,
                stage = ErrorStage.DESTROY
            )
        // Clearing views is posted to the UI executor because the container is a view.
        containersByAdId.remove(id)?.let { uiExecutor { it.removeAllViews() } }
    }

    override fun requestNewAd(
        request: AdapterRequest.Banner,
        activity: Activity?,
        listener: AdNetworkRequestListener
    ) = loadCourier.load(
        request = AdRequest.Banner(request.zoneId, request.bannerSize),
        mediationIds = request.mediationRequestIds,
        listener = object : AdRequestCallback {
            override fun onFailure(mediationRequestId: String, message: String) =
                listener.onFailure(mediationRequestId, message, listOf())

            // The mapping is stored before the listener is notified, so a showAd called from that
            // callback can find it.
            override fun onSuccess(mediationRequestId: String, adId: String) {
                adIdsByRequestId[mediationRequestId] = adId
                listener.onSuccess(mediationRequestId, listOf())
            }
        }
    )

    override fun showAd(
        id: String,
        container: BannerContainer,
        banner: AdOptions.Banner,
        activity: Activity?,
        listener: AdapterAdStateListener.Banner
    ) {
        // An unknown request id throws at once, while an ad id whose page set is gone reports
        // onAdFailed asynchronously.
        adIdsByRequestId[id]?.let { adId ->
            uiExecutor {
                // Removing the page set makes it single-use, so a second showAd for the same id
                // fails through the listener.
                showCourier.adLoadRegistry.pageSetsById.remove(adId)?.let { pageSet ->
                    showCourier.containerBinder.bind(adId, pageSet, container)
                    showCourier.adLifecycle.markAsShown(adId)
                    listenerNotifier.registerListener(adId, listener)
                    cpuExecutor { containersByAdId[id] = container }
                } ?: cpuExecutor {
                    listener.onAdFailed("Internal Error: No ad was found with the provided id.")
                }
            }
        } ?: throw AdNotFoundException(
            adNetwork = AdNetwork.Name.Tapsell,
            type = type,
            adId = id
        )
    }
}
