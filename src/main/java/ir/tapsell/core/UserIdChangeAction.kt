/*
 * Schedules a one-off config fetch using the default task, but only when the user id provider
 * reports that the user id has changed.
 */
package ir.tapsell.core

import ir.tapsell.core.tasks.ConfigFetchTask

internal class UserIdChangeAction(
    private val components: TapsellComponents
) : () -> Unit {
    override fun invoke() {
        if (components.userIdProvider.isUserIdChanged()) {
            components.taskScheduler.scheduleTask(ConfigFetchTask.ConfigFetchTaskDefaults.defaultTask)
        }
    }
}
