/*
 * Maps the outcome of sending ad events onto a scheduled task's result. True marks the task
 * successful, and false logs a debug line and asks for a retry.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult

internal class SendEventsResultCallback(private val result: TaskResult) : (Boolean) -> Unit {

    override fun invoke(sent: Boolean) {
        if (sent) {
            result.success()
        } else {
            Tlog.debug(
                BillboardLogTags.T_BILLBOARD,
                BillboardLogTags.T_EVENTS,
                "Scheduling a retry for sending ad events due to failure."
            )
            result.retry()
        }
    }
}
