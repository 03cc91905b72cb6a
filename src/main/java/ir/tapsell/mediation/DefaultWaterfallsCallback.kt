/*
 * Merges fetched default waterfalls into the shared waterfall cache held by MediatorContext, then
 * marks the task successful.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.LogTag.T_WATERFALL
import ir.tapsell.mediation.ad.waterfall.Waterfall

class DefaultWaterfallsCallback(
    private val mediatorContext: MediatorContext,
    private val taskResult: TaskResult,
) : (Map<String, Waterfall>) -> Unit {
    override fun invoke(defaultWaterfalls: Map<String, Waterfall>) {
        Tlog.debug(
            T_MEDIATOR,
            T_WATERFALL,
            "Default waterfall was captured for all zones",
            "ZoneCount" to defaultWaterfalls.size,
        )
        val waterfalls = mediatorContext.waterfalls
        defaultWaterfalls.entries.forEach {
            // Only zones with no cached waterfall receive the default, so a waterfall already
            // stored for a zone is never overwritten. For example, with cache {A} and defaults {A,
            // B}, only B is added.
            if (!waterfalls.containsKey(it.key)) waterfalls[it.key] = it.value
        }
        taskResult.success()
    }
}
