package ir.tapsell.mediation

import ir.tapsell.core.configId
import ir.tapsell.core.utils.common.millis
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class RefillReportLambda(
    private val reportManager: ReportManager
) : (RefillInfo) -> Unit {

    override fun invoke(it: RefillInfo) {
        // configId is read from the current config at report time, not taken from RefillInfo.
        val configId = reportManager.tapsellConfig.configId
        reportManager.addReport(
            Report.Refill(
                requestId = it.requestId,
                zoneId = it.zoneId,
                configId = configId,
                connectionType = it.connectionType,
                filledNetwork = it.filledNetwork,
                filledSubNetwork = it.filledSubNetwork,
                latency = millis(it.response.sumOf {
                    // Latency is the sum over all responses, and a missing latency counts as 0.
                    // For example, 120 ms, null and 80 ms give 200 ms.
                    it.latency?.toMillis() ?: 0L
                }),
                response = it.response,
                fillStatus = when {
                    it.filled -> FillStatus.FILLED
                    else -> FillStatus.FAILURE
                }
            )
        )
    }
}
