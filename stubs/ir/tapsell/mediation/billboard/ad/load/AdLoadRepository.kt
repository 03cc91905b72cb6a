// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.load.{AdLoadRepository, AdHolder,
// AdsHolder} (missing from the copy): the ads loaded and not yet shown, by ad id (the copy reads the
// map as adIdsByMediationId, pageSetsById and ads), and the banner size asked for each.
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.billboard.AdPageSet
import ir.tapsell.mediation.billboard.AdStateTracker
import ir.tapsell.mediation.billboard.AdStateRepositorySingleton
import ir.tapsell.mediation.billboard.PendingAdTracker
import java.util.concurrent.ConcurrentHashMap

internal class AdLoadRepository(val adStateTracker: AdStateTracker) {
    val pageSetsById: MutableMap<String, AdPageSet> = ConcurrentHashMap()
    val adIdsByMediationId: MutableMap<String, AdPageSet> get() = pageSetsById
    val ads: MutableMap<String, AdPageSet> get() = pageSetsById

    val pendingAdTracker: PendingAdTracker
        get() = AdStateRepositorySingleton.instance
            ?: PendingAdTracker(adStateTracker.adStateNotifier).also { AdStateRepositorySingleton.instance = it }
}

internal typealias AdHolder = AdLoadRepository
internal typealias AdsHolder = AdLoadRepository
