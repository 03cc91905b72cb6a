/*
 * Stores a freshly fetched zone waterfall in the shared cache, wakes any requests waiting on that
 * zone, then marks the task successful.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.LogTag.T_WATERFALL
import ir.tapsell.mediation.ad.waterfall.Waterfall

class ZoneWaterfallHandler(
    private val zoneId: String,
    private val mediatorContext: MediatorContext,
    private val taskResult: TaskResult,
) : (Waterfall) -> Unit {
    override fun invoke(waterfall: Waterfall) {
        Tlog.debug(
            T_MEDIATOR, T_WATERFALL, "New waterfall was fetched",
            "zoneId" to zoneId,
            "waterfall" to waterfall.adNetworkConfigs.map { it.adNetworkId },
        )
        // The cache must be written before completing the state, because waiters in
        // WaterfallZoneRequest read the waterfall back from it. A zone that no request waited on
        // has no state, so nothing is completed.
        mediatorContext.waterfalls[zoneId] = waterfall
        mediatorContext.waterfallStateByZone[zoneId]?.complete()
        taskResult.success()
    }
}
