// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.CoroutineTapsellTask (missing from the
// copy): a CoroutineWorker whose suspend perform() returns its TaskResult.
package ir.tapsell.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

abstract class CoroutineTapsellTask(
    private val name: String,
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    abstract suspend fun perform(): TaskResult

    open fun onMaximumRetriesReached() {}

    override suspend fun doWork(): Result = when (val result = perform()) {
        TaskResult.Success -> Result.success()
        is TaskResult.Failure -> Result.failure()
        TaskResult.Retry -> if (retriesExhausted()) {
            onMaximumRetriesReached()
            Result.failure()
        } else Result.retry()
    }

    sealed class TaskResult {
        object Success : TaskResult()
        object Retry : TaskResult()
        class Failure(val throwable: Throwable) : TaskResult()
    }
}
