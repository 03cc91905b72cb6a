/*
 * Reads configUpdateEnabled each time it is invoked. If it is true, it schedules the periodic
 * config fetch at configUpdateInterval, which defaults to one day. If it is false, it cancels that
 * task by its literal name.
 */
package ir.tapsell.core

import ir.tapsell.core.tasks.ConfigFetchTask

internal class ConfigCaptureScheduler(
    private val components: TapsellComponents
) : () -> Unit {
    override fun invoke() {
        if (components.tapsellConfig.configUpdateEnabled) {
            components.taskScheduler.schedulePeriodicTask(
                ConfigFetchTask.IntervalConfigFetchTask(components.tapsellConfig.configUpdateInterval)
            )
        } else {
            components.taskScheduler.cancelTask("tapsell_config_fetch_task")
        }
    }
}
