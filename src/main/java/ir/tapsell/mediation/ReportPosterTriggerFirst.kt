/*
 * Ignores its Boolean argument and schedules the report posting task on the report manager's
 * scheduler whenever called.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.tasks.ReportPosterTask

internal class ReportPosterTriggerFirst(
    private val reportManager: ReportManager,
) : (Boolean) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Boolean) {
        reportManager.taskScheduler.scheduleTask(ReportPosterTask.task)
    }
}
