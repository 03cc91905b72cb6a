/*
 * Maps a send outcome onto a task result: true completes the task successfully, while false logs a
 * debug message and asks the task to retry.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult

internal class ReportSendResultHandler(
    private val taskResult: TaskResult
) : (Boolean) -> Unit {

    override fun invoke(sent: Boolean) {
        when {
            sent -> taskResult.success()
            else -> {
                Tlog.debug(
                    LogTag.T_MEDIATOR,
                    LogTag.T_REPORT,
                    "Scheduling a retry for sending reports due to failure."
                )
                taskResult.retry()
            }
        }
    }
}
