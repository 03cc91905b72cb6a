/*
 * Invoking this action drops the native ad cached under the given key from the cache's ad map.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdCache

internal class NativeAdRemoveAction(
    private val cache: NativeAdCache<Any>,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        cache.ads.remove(key)
    }
}
