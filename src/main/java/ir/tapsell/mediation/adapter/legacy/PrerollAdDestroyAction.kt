/*
 * Invoking this action destroys the wrapped preroll ad through the legacy SDK.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.sdk.preroll.TapsellPrerollAd

internal class PrerollAdDestroyAction(private val ad: TapsellPrerollAd) : () -> Unit {
    override fun invoke() {
        ad.destroyAd()
    }
}
