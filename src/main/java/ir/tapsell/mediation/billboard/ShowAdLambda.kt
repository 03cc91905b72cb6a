/*
 * Attempts to show one native ad, then either registers its listener or reports failure.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.ad.views.ntv.NativeAdView
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class ShowAdLambda(
    private val courier: NativeAdCourier,
    private val adId: String,
    private val view: NativeAdView,
    private val listener: AdapterAdStateListener.Native,
    private val containerKey: String,
) : () -> Unit {
    override operator fun invoke() {
        // On success the listener is tied to adId, while the container is cached under the
        // separate containerKey. Both follow-up steps run through cpuExecutor rather than inline.
        if (courier.showCourier.show(adId, view)) {
            courier.listenerNotifier.register(adId, listener)
            cpuExecutor(CacheContainerLambda(courier, containerKey, view))
        } else {
            cpuExecutor(NotifyAdNotFoundLambda(listener))
        }
    }
}
