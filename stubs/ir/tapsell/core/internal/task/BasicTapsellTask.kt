// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.BasicTapsellTask and TaskResult
// (missing from the copy): a WorkManager worker whose perform() reports its end through TaskResult,
// at once or later from a callback; the worker waits for that report.
package ir.tapsell.core.internal.task

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import java.util.concurrent.CompletableFuture

abstract class BasicTapsellTask(
    private val name: String,
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    abstract fun perform(result: TaskResult)

    open fun onMaximumRetriesReached() {}

    override fun doWork(): Result {
        val result = TaskResult(this)
        try {
            perform(result)
        } catch (t: Throwable) {
            Tlog.error(LogTag.T_TASK, "Task $name failed", t)
            result.failure()
        }
        return result.outcome.get()
    }
}

/** Whether this run was the last that the task's options allow (TaskScheduler.KEY_MAX_ATTEMPTS). */
internal fun ListenableWorker.retriesExhausted(): Boolean =
    inputData.getInt(TaskScheduler.KEY_MAX_ATTEMPTS, -1) in 1..(runAttemptCount + 1)

class TaskResult internal constructor(private val task: BasicTapsellTask) {
    internal val outcome = CompletableFuture<ListenableWorker.Result>()

    fun success() {
        outcome.complete(ListenableWorker.Result.success())
    }

    fun retry() {
        if (task.retriesExhausted()) {
            task.onMaximumRetriesReached()
            outcome.complete(ListenableWorker.Result.failure())
        } else {
            outcome.complete(ListenableWorker.Result.retry())
        }
    }

    fun failure() {
        outcome.complete(ListenableWorker.Result.failure())
    }
}
