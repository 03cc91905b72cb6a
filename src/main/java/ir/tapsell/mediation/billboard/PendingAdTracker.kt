/*
 * Keeps pending ads in insertion order and removes an ad on the CPU executor when it is destroyed.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor

internal class PendingAdTracker(
    adStateNotifier: AdStateNotifier
) {
    val pendingAds = LinkedHashMap<String, Any>()

    init {
        adStateNotifier.onDestroy { cpuExecutor { pendingAds.remove(it) } }
    }
}
