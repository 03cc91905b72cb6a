/*
 * Cancels the task scheduled under key on the timer's shared scheduler; a key with no entry is a
 * no-op, and otherwise the task is also pulled from the executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer

internal class CancelScheduledTask(
    val timer: ElementLifecycleTimer,
    val key: String
) : () -> Unit {

    override fun invoke() {
        val scheduler = timer.stateFullScheduler
        val scheduledTask = scheduler.scheduledTasks.remove(key)
        if (scheduledTask != null) {
            scheduler.executor.remove(scheduledTask.task)
        }
    }
}
