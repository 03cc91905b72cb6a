/*
 * Serves a zone's waterfall request. A cached waterfall goes to the callback at once. Otherwise
 * the callback waits on the zone's lifecycle state, which ZoneWaterfallHandler completes after
 * storing a fetched waterfall. In both cases, once waitForConfigFetchResult calls back and the app
 * is not disabled, a WaterfallUpdateTask is scheduled for the zone.
 */
package ir.tapsell.mediation

import ir.tapsell.core.appStatus
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.taskDataOf
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.LogTag.T_WATERFALL
import ir.tapsell.mediation.tasks.WaterfallUpdateTask

class WaterfallZoneRequest(
    private val mediatorContext: MediatorContext,
    private val zoneId: String,
    private val requestId: String,
    private val requestParams: Map<String, String>?,
    private val callback: WaterfallCallback,
) : () -> Unit {
    override fun invoke() {
        val waterfall = mediatorContext.waterfalls[zoneId]
        if (waterfall != null) {
            callback.onWaterfall(waterfall)
        } else {
            Tlog.warn(
                T_MEDIATOR,
                T_WATERFALL,
                "No waterfall was available in cache for requested zone id",
                "zoneId" to zoneId,
                "requestId" to requestId,
            )
            // getOrPut gives each zone a single shared state, so several requests for the same
            // zone all wait on it. Each waiter rereads the cache and calls back only if a
            // waterfall is now present.
            mediatorContext.waterfallStateByZone
                .getOrPut(zoneId) { LifecycleState() }
                .wait {
                    val fetchedWaterfall = mediatorContext.waterfalls[zoneId]
                    if (fetchedWaterfall != null) callback.onWaterfall(fetchedWaterfall)
                }
        }

        mediatorContext.coreLifecycle.waitForConfigFetchResult {
            if (!mediatorContext.tapsellConfig.appStatus.isDisabled) {
                // The zone id is passed both beside and inside the task data. Null request params
                // are sent as an empty map's string form, "{}".
                mediatorContext.taskScheduler.scheduleTask(
                    WaterfallUpdateTask.Options,
                    zoneId,
                    taskDataOf(
                        "zone_id" to zoneId,
                        "request_id" to requestId,
                        "request_params" to (requestParams ?: emptyMap()).toString(),
                    ),
                )
            }
        }
    }
}
