// Stand-ins for the Tapsell SDK billboard's adapters missing from the copy: the full-screen ones
// (interstitial: AdRequestCoordinator, rewarded: AdShowCoordinator; the copy's component builds them
// under those names from the same parts as BillboardBannerAdapter), the native adapter's base that
// NativeAdCourier extends (AdCourier), the destroy of a native ad (DestroyCurrentAd), and the
// billboard network's initializer, which the mediation finds by its descriptor and which registers
// the adapters with the mediation.
package ir.tapsell.mediation.billboard

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.adapter.InterstitialAdapter
import ir.tapsell.mediation.adnetwork.adapter.RewardedAdapter
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import java.util.concurrent.ConcurrentHashMap

/** Loads full-screen ads and shows them in FullScreenAdActivity; a closure tells the listener (HandleConfirmationResultCallback). */
internal class FullScreenAdCourier(
    private val loadCourier: AdRequestLoader,
    private val showCourier: AdShowCourier,
    val listenerNotifier: StateNotifier
) {
    private val adIdsByRequestId = ConcurrentHashMap<String, String>()

    fun request(request: AdRequest, mediationRequestIds: List<String>, listener: AdNetworkRequestListener) =
        loadCourier.load(request, mediationRequestIds, object : AdLoadListener {
            override fun onFailure(mediationRequestId: String, message: String) =
                listener.onFailure(mediationRequestId, message, listOf())

            override fun onSuccess(mediationRequestId: String, adId: String) {
                adIdsByRequestId[mediationRequestId] = adId
                listener.onSuccess(mediationRequestId, listOf())
            }
        })

    fun show(id: String, type: AdType, context: Context, listener: AdapterAdStateListener.ClosableAdStateListener) {
        val adId = adIdsByRequestId.remove(id) ?: throw AdNotFoundException(AdNetwork.Name.Tapsell, type, id)
        uiExecutor {
            showCourier.adLoadRegistry.pageSetsById.remove(adId)?.let { pageSet ->
                listenerNotifier.registerListener(adId, listener)
                showCourier.containerBinder.bind(adId, pageSet, FrameLayout(context.applicationContext))
                showCourier.adLifecycle.markAsShown(adId)
            } ?: cpuExecutor { listener.onAdFailed("Internal Error: No ad was found with the provided id.") }
        }
    }
}

internal class AdRequestCoordinator(
    loadCourier: AdRequestLoader,
    showCourier: AdShowCourier,
    listenerNotifier: StateNotifier
) : InterstitialAdapter() {
    private val courier = FullScreenAdCourier(loadCourier, showCourier, listenerNotifier)

    override fun requestNewAd(request: AdapterRequest.Interstitial, activity: Activity?, listener: AdNetworkRequestListener) =
        courier.request(AdRequest.Interstitial(request.zoneId), request.mediationRequestIds, listener)

    override fun showAd(id: String, options: AdOptions.Interstitial, activity: Activity?, listener: AdapterAdStateListener.Interstitial) =
        courier.show(id, type, activity ?: CoreComponentHolder.coreComponent.context(), listener)
}

internal class AdShowCoordinator(
    loadCourier: AdRequestLoader,
    showCourier: AdShowCourier,
    listenerNotifier: StateNotifier
) : RewardedAdapter() {
    private val courier = FullScreenAdCourier(loadCourier, showCourier, listenerNotifier)
    val listenerNotifier: StateNotifier get() = courier.listenerNotifier

    /** Tells of each ad's closure (the "process end" the initializer subscribes to). */
    val adImageRetrieverNotifier = ClosureNotifier(AdStateNotifierProvider.get())

    override fun requestNewAd(request: AdapterRequest.Rewarded, activity: Activity?, listener: AdNetworkRequestListener) =
        courier.request(AdRequest.Rewarded(request.zoneId), request.mediationRequestIds, listener)

    override fun showAd(id: String, options: AdOptions.Rewarded, activity: Activity?, listener: AdapterAdStateListener.Rewarded) =
        courier.show(id, type, activity ?: CoreComponentHolder.coreComponent.context(), listener)
}

internal class ClosureNotifier(private val adStateNotifier: AdStateNotifier) {
    fun onProcessEnd(onClosed: (String) -> Unit) = adStateNotifier.closeRelay.justDo(todo = onClosed)
}

/** The native adapter that NativeAdCourier is; it is also its own courier (BillboardNativeAdapter casts to it). */
internal abstract class AdCourier(loadCourier: AdRequestLoader) : BillboardNativeAdapter(loadCourier)

/** A native ad's destroy: its page is torn down and its registrations dropped. */
internal class DestroyCurrentAd(private val courier: NativeAdCourier, private val adId: String) : () -> Unit {
    override fun invoke() = courier.showCourier.stateNotifier.triggerDestroy(adId)
}

/** Started by the mediation for the Tapsell network: the billboard's adapters by ad type. */
internal class BillboardInitializer : AbstractBillboardInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry = AdapterRegistry.for_(AdNetwork.Name.Tapsell)
        .withType(AdType.BANNER, component.billboardBannerAdapter())
        .withType(AdType.NATIVE, component.nativeAdCourier())
        .withType(AdType.INTERSTITIAL, component.adRequestCoordinator())
        .withType(AdType.REWARDED, component.adShowCoordinator())
}
