/*
 * Behaves like the first trigger: whatever Boolean it receives, it schedules the report posting
 * task on the report manager's scheduler.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.tasks.ReportPosterTask

internal class ReportPosterTriggerSecond(
    private val reportManager: ReportManager
) : (Boolean) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Boolean) {
        reportManager.taskScheduler.scheduleTask(ReportPosterTask.task)
    }
}
