/*
 * Empties a native ad container by removing all of its child views.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

class ClearContainerLambda(private val container: NativeAdViewContainer) : () -> Unit {
    override operator fun invoke() {
        container.removeAllViews()
    }
}
