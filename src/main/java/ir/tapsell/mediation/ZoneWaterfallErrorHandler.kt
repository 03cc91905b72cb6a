/*
 * Logs a failed waterfall fetch along with its zone id and always asks the task to retry. Requests
 * waiting on the zone's lifecycle state are not completed here.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.LogTag.T_WATERFALL

class ZoneWaterfallErrorHandler(
    private val zoneId: String,
    private val taskResult: TaskResult,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error(
            T_MEDIATOR, T_WATERFALL, "Error trying to fetch zoneId waterfall", error,
            "zoneId" to zoneId,
        )
        taskResult.retry()
    }
}
