/*
 * Logs a debug message with the sent reports counted per class name, then calls onComplete.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.report.Report

internal class ReportSentLogger(
    private val reports: List<Report>,
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // Two Fill reports and one Refill report yield the counts Fill=2, Refill=1.
        val groupedReports = reports.groupBy { it::class.simpleName }
        Tlog.debug(
            LogTag.T_MEDIATOR,
            LogTag.T_REPORT,
            "Reports were successfully sent.",
            "Count" to groupedReports.mapValues {
                it.value.size
            }
        )
        onComplete()
    }
}
