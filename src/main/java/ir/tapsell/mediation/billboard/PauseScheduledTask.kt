/*
 * Pauses the task scheduled under key by cancelling it in the executor and recording it in
 * pausedTasks with its remaining delay, so a resume can reschedule it.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.now
import ir.tapsell.mediation.billboard.ad.draw.timing.ElementLifecycleTimer

internal class PauseScheduledTask(
    val timer: ElementLifecycleTimer,
    val key: String
) : () -> Unit {

    override fun invoke() {
        val scheduler = timer.stateFullScheduler
        val scheduledTask = scheduler.scheduledTasks.remove(key)?.also {
            scheduler.executor.remove(it.task)
        }
        // Keep the remaining delay so the task can be rescheduled on resume
        if (scheduledTask != null) {
            // The remaining delay is start + delay − now: a task started at 1000 with a 5000 delay
            // and paused at 3000 keeps 3000. A key with nothing scheduled records nothing.
            scheduler.pausedTasks[key] = DelayedTaskScheduler.PausedTask(
                scheduledTask.task,
                scheduledTask.startTime.plus(scheduledTask.delay).minus(now())
            )
        }
    }
}
