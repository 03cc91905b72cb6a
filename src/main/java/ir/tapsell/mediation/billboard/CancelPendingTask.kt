/*
 * Cancels a pending task by key: it drops the key's entry from the timer's scheduler map and, if
 * there was one, removes its task from the executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer

internal class CancelPendingTask(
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
