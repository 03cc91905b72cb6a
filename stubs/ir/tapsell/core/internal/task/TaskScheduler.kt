// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.TaskScheduler (missing from the copy):
// tasks become unique WorkManager work named by their task id, enqueued once WorkManager is known to
// be initialized (CoreLifecycle).
package ir.tapsell.core.internal.task

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.utils.common.Time
import java.util.concurrent.TimeUnit

class TaskScheduler(
    private val context: Context,
    private val lifecycle: CoreLifecycle,
    private val storage: TapsellStorage
) {
    fun scheduleTask(task: OneTimeTaskOptions, duration: Time? = null, inputData: Data? = null, uniqueName: String = task.taskId()) {
        val request = OneTimeWorkRequest.Builder(task.task().java).configure(task, inputData)
        duration?.let { request.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        whenReady { it.enqueueUniqueWork(uniqueName, task.existingWorkPolicy(), request.build()) }
    }

    /** One of the task's runs per [uniqueTaskName] (e.g. a zone) is kept at a time, as its options' policy says. */
    fun scheduleTask(taskBuilder: OneTimeTaskOptions, uniqueTaskName: String, inputData: Data) =
        scheduleTask(taskBuilder, null, inputData, "${taskBuilder.taskId()}_$uniqueTaskName")

    fun schedulePeriodicTask(task: PeriodicTaskOptions) {
        val interval = task.repeatInterval().toMillis()
        val flex = task.flexibilityTime()?.toMillis() ?: interval
        val request = PeriodicWorkRequest.Builder(task.task().java, interval, TimeUnit.MILLISECONDS, flex, TimeUnit.MILLISECONDS)
            .configure(task, null)
        whenReady { it.enqueueUniquePeriodicWork(task.taskId(), task.existingWorkPolicy(), request.build()) }
    }

    fun cancelTask(taskId: String) = whenReady { it.cancelUniqueWork(taskId) }

    fun cancelTask(task: OneTimeTaskOptions) = cancelTask(task.taskId())

    /** The task's network constraint, input data (with its max attempts), tag and backoff. */
    private fun <B : WorkRequest.Builder<B, *>> B.configure(task: TaskOptions, inputData: Data?): B {
        setConstraints(Constraints.Builder().setRequiredNetworkType(task.networkType()).build())
        setInputData(Data.Builder().putAll(inputData ?: Data.EMPTY).putInt(KEY_MAX_ATTEMPTS, task.maxAttemptsCount()).build())
        addTag(task.taskId())
        task.backoffPolicy()?.let { setBackoffCriteria(it, task.backoffDelay()?.toMillis() ?: 30_000L, TimeUnit.MILLISECONDS) }
        return this
    }

    private fun whenReady(f: (WorkManager) -> Unit) =
        lifecycle.waitForWorkManagerInitialization { f(WorkManager.getInstance(context)) }

    companion object {
        const val KEY_MAX_ATTEMPTS = "tapsell_task_max_attempts"
    }
}

/** The input data of a task, from pairs of key and value. */
fun taskDataOf(vararg pairs: Pair<String, Any?>): Data = androidx.work.workDataOf(*pairs)
