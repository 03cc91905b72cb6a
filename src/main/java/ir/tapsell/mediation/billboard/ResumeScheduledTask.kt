/*
 * Reschedules a paused task under key with its remaining delay; a key with no paused entry is a
 * no-op.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.now
import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer

internal class ResumeScheduledTask(
    val timer: ElementLifecycleTimer,
    val key: String
) : () -> Unit {

    override fun invoke() {
        val scheduler = timer.stateFullScheduler
        val pausedTask = scheduler.pausedTasks.remove(key)
        if (pausedTask != null) {
            val delay = pausedTask.remainingDelay
            val task = pausedTask.task
            // Any task still scheduled under the key is cancelled first, so the key never has two
            // runs queued.
            scheduler.scheduledTasks.remove(key)?.let {
                scheduler.executor.remove(it.task)
            }
            // The start time is reset to now, so a later pause measures the remaining delay from
            // this resume.
            scheduler.scheduledTasks[key] = DelayedTaskScheduler.ScheduledTask(task, now(), delay)
            scheduler.executor.schedule(delay, RunScheduledTask(scheduler, key))
        }
    }
}
