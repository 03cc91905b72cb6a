/*
 * Logs a failed default-waterfall fetch and always asks the task to retry, unlike the ad-network
 * handler, which can succeed when networks already exist.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.mediation.LogTag.T_MEDIATOR
import ir.tapsell.mediation.LogTag.T_WATERFALL

class DefaultWaterfallsErrorHandler(
    private val taskResult: TaskResult,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error(
            T_MEDIATOR,
            T_WATERFALL,
            "Error trying to fetch default waterfalls",
            error,
        )
        taskResult.retry()
    }
}
