/*
 * When invoked, schedules a one-time config fetch, but only if the user id provider reports that
 * the user id has changed.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask

internal class ConfigFetchOnUserIdChange(private val updater: BillboardConfigUpdater) : () -> Unit {
    override fun invoke() {
        if (updater.userIdProvider.isUserIdChanged()) {
            updater.taskScheduler.scheduleTask(BillboardConfigFetchTask.BillboardConfigFetchOneTimeOptions)
        }
    }
}
