/*
 * When invoked, schedules the periodic config fetch at the stored interval, one day if unset, when
 * configUpdateEnabled is true; otherwise cancels the "billboard_config_fetch_task" task. Updates
 * are off by default.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.days
import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask

internal class ConfigUpdateScheduler(private val updater: BillboardConfigUpdater) : () -> Unit {
    override fun invoke() {
        if (updater.billboardConfig.getBoolean("configUpdateEnabled", false)) {
            val interval = updater.billboardConfig.getTime("configUpdateInterval", days(1L))
            updater.taskScheduler.schedulePeriodicTask(
                BillboardConfigFetchTask.BillboardConfigFetchPeriodicOptions(interval)
            )
        } else {
            updater.taskScheduler.cancelTask("billboard_config_fetch_task")
        }
    }
}
