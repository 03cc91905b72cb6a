/*
 * Stores a native ad view's container in the courier's container map under the given key.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.ad.views.ntv.NativeAdView

internal class CacheContainerLambda(private val courier: NativeAdCourier, private val adId: String, private val view: NativeAdView) :
    () -> Unit {
    override operator fun invoke() {
        courier.containers[adId] = view.container
    }
}
