/*
 * Wraps a native ad container so that invoking the action removes all of its child views.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.ad.views.ntv.NativeAdViewContainer

internal class ContainerClearAction(private val container: NativeAdViewContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
