/*
 * Handles a failed config fetch in three steps: it logs the throwable, tells the core lifecycle
 * that the fetch has finished, and then asks the task result to retry.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskResult

internal class ConfigFetchFailureAction(
    private val components: TapsellComponents,
    private val result: TaskResult
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Tlog.error(LogTag.T_CONFIG, "Failure trying to get SDK config. Scheduling a retry.", throwable)

        components.coreLifecycle.configFetchResultCompleted()

        result.retry()
    }
}
