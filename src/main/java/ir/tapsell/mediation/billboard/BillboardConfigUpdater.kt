/*
 * Fetches the Billboard config and, on success, stores it and reports Success; on failure it logs
 * the error and asks the scheduler to retry. The remaining constructor properties are exposed for
 * the schedulers that own this updater.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.CoroutineTapsellTask
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.user.UserIdProvider

internal class BillboardConfigUpdater(
    val taskScheduler: TaskScheduler,
    val networkCourier: NetworkCourier,
    val billboardConfig: BillboardConfig,
    val coreLifecycle: CoreLifecycle,
    val userIdProvider: UserIdProvider
) {

    suspend fun fetchConfig(): CoroutineTapsellTask.TaskResult {
        val result = networkCourier.fetchBillboardConfig()
        // onSuccess and onFailure are inline, so the returns inside them exit fetchConfig
        // directly, and exactly one of the two branches runs.
        result
            .onSuccess {
                Tlog.debug(BillboardLog.tag, "New Billboard config was retrieved successfully.", "Config" to it)
                billboardConfig.updateConfig(it)
                return CoroutineTapsellTask.TaskResult.Success
            }
            .onFailure {
                Tlog.error(BillboardLog.tag, "Failure trying to get Billboard config. Scheduling a retry.", it)
                return CoroutineTapsellTask.TaskResult.Retry

            }
        // Only present because the compiler requires a return at the end of the function.
        return CoroutineTapsellTask.TaskResult.Retry
    }
}
