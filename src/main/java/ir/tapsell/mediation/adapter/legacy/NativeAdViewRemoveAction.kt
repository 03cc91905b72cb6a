/*
 * Removes the container stored under a key from the native ad cache and, if one was there, clears
 * its child views; a missing key does nothing.
 */
package ir.tapsell.mediation.adapter.legacy

import android.widget.FrameLayout
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeAdCache

internal class NativeAdViewRemoveAction(
    private val cache: NativeAdCache<Any>,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        (cache.containers.remove(key) as FrameLayout?)?.removeAllViews()
    }
}
