/*
 * Builds a refill report from a RefillInfo and queues it with the report manager, reading the
 * config id from current config instead of the input and deriving latency from the responses.
 */
package ir.tapsell.mediation

import ir.tapsell.core.configId
import ir.tapsell.core.utils.common.millis
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class RefillReportLambda(
    private val reportManager: ReportManager
) : (RefillInfo) -> Unit {

    override fun invoke(refill: RefillInfo) {
        val configId = reportManager.tapsellConfig.configId
        reportManager.addReport(
            Report.Refill(
                requestId = refill.requestId,
                zoneId = refill.zoneId,
                configId = configId,
                connectionType = refill.connectionType,
                filledNetwork = refill.filledNetwork,
                filledSubNetwork = refill.filledSubNetwork,
                latency = millis(refill.response.sumOf {
                    // Latencies are summed across responses with a missing one counted as zero, so
                    // 120 ms, 80 ms and null give 200 ms.
                    it.latency?.toMillis() ?: 0L
                }),
                response = refill.response,
                fillStatus = when {
                    refill.filled -> FillStatus.FILLED
                    else -> FillStatus.FAILURE
                }
            )
        )
    }
}
