/*
 * Completes a task result from a send outcome: success finishes the task, while failure logs a
 * debug message and asks the scheduler to retry it.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult

internal class RetryOnFailureAction(private val result: TaskResult) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            result.success()
        } else {
            Tlog.debug(BillboardLogTags.tag, BillboardLogTags.logTag, "Scheduling a retry for sending callback reports due to failure.")
            result.retry()
        }
    }
}
