/*
 * Tears down the preroll ad held under a key. It also forgets the key's VAST URL and video path,
 * then marks the key as destroyed.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.VastPreRollAdapter

internal class PrerollDestroyPreviousAction(
    private val key: String,
    private val store: VastPreRollAdapter
) : () -> Unit {
    override fun invoke() {
        Tlog.debug(tag, "destroyPreviousAd: $key")
        // If no ad is stored and the key is not yet in destroyedIds, AdNotFound is thrown and the
        // later removals are skipped. A key that was already destroyed passes quietly. A stored ad
        // is destroyed on the UI executor.
        store.ads.remove(key)?.let {
            uiExecutor(PrerollAdDestroyAction(it))
        } ?: run { if (key !in store.destroyedIds) throw PreRollException.AdNotFound(key) }
        store.vastUrls.remove(key)
        store.videoPaths.remove(key)
        store.destroyedIds.add(key)
    }
}
