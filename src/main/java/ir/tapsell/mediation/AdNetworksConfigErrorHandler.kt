/*
 * Logs a failed ad-network config fetch and settles the task: it retries when the mediator holds
 * no ad networks and succeeds otherwise.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.mediation.LogTag.T_MEDIATOR

class AdNetworksConfigErrorHandler(
    private val mediator: Mediator,
    private val taskResult: TaskResult,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Tlog.error(T_MEDIATOR, "Error trying to fetch adNetworks config", error)
        // Networks that are already loaded let the task finish instead of retrying.
        if (mediator.adNetworks.isEmpty()) {
            taskResult.retry()
        } else {
            taskResult.success()
        }
    }
}
