/*
 * Whenever invoked, schedules the one-time callback report posting task; the Boolean argument is
 * ignored.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask

internal class ScheduleReportPosterAction(private val queue: CallbackReportQueue) : (Boolean) -> Unit {
    override fun invoke(put: Boolean) {
        queue.taskScheduler.scheduleTask(CallbackReportPosterTask.CallbackReportPosterOneTimeOptions)
    }
}
