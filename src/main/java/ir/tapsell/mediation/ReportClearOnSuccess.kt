/*
 * Runs after a report batch is sent: removes exactly those reports from the pending list, so any
 * added meanwhile stay, then marks its step successful.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class ReportClearOnSuccess(
    private val reportManager: ReportManager,
    private val reports: List<Report>,
    private val stateHolder: MultiStepActionStateHolder,
    private val stepId: Int
) : () -> Unit {

    override fun invoke() {
        reportManager.pendingReports.removeAll(reports)
        stateHolder.onSuccess(stepId)
    }

}
