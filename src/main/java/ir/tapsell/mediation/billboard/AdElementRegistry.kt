package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.uiExecutor

/**
 * Indexes video elements by ad id on the UI thread and evicts the
 * matching entry whenever an ad is removed.
 */
internal class AdElementRegistry(
    adStateNotifier: AdStateNotifier,
) {
    val elements = mutableMapOf<String, VideoElement>()

    init {
        adStateNotifier.onDestroy { adId ->
            elements.remove(adId)
        }
    }

    /**
     * Insertion goes through uiExecutor, so the element may not be in elements right after this
     * returns.
     */
    fun register(element: VideoElement) {
        uiExecutor {
            elements.putByAdId(element.adId, element)
        }
    }
}
