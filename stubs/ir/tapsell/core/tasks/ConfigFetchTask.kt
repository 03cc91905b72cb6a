// Stand-in for the Tapsell SDK's ir.tapsell.core.tasks.ConfigFetchTask (missing from the copy): the
// WorkManager task that fetches the SDK config and hands the answer to ConfigFetchSuccessAction or
// ConfigFetchFailureAction; its one-time options and its periodic ones (IntervalConfigFetchTask).
package ir.tapsell.core.tasks

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.core.ConfigFetchFailureAction
import ir.tapsell.core.ConfigFetchSuccessAction
import ir.tapsell.core.TapsellComponentsProvider
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.PeriodicTaskOptions
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.core.utils.common.Time

internal class ConfigFetchTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("configFetch", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val components = TapsellComponentsProvider().get()
        components.networkCourier.fetchSdkConfig(
            ConfigFetchSuccessAction(components, result),
            ConfigFetchFailureAction(components, result)
        )
    }

    class IntervalConfigFetchTask(private val interval: Time) : PeriodicTaskOptions() {
        override fun task() = ConfigFetchTask::class
        override fun taskId() = "tapsell_config_fetch_task"
        override fun repeatInterval() = interval
    }

    object ConfigFetchTaskDefaults {
        val defaultTask: OneTimeTaskOptions = object : OneTimeTaskOptions() {
            override fun task() = ConfigFetchTask::class
            override fun taskId() = "tapsell_config_fetch_once"
        }
    }
}
