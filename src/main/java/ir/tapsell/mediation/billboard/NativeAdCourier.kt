/*
 * Groups the native show courier, listener notifier and request loader, plus a map of ad view
 * containers keyed by string.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class NativeAdCourier(
    val showCourier: NativeAdShowCourier,
    val listenerNotifier: ListenerNotifier,
    loadCourier: AdRequestLoader
) : AdCourier(loadCourier) {
    val containers = LinkedHashMap<String, NativeAdViewContainer>()
}
