package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class FillReportLambda(
    private val reportManager: ReportManager
) : (RequestResult) -> Unit {

    /**
     * Builds a Fill report and adds it to reportManager. Request identity and response come from
     * staticInfo.
     */
    override fun invoke(it: RequestResult) {
        reportManager.addReport(
            Report.Fill(
                requestId = it.staticInfo.requestId,
                zoneId = it.staticInfo.zoneId,
                configId = it.staticInfo.configId,
                connectionType = it.staticInfo.connectionType,
                filledNetwork = it.filledNetwork,
                filledSubNetwork = it.filledSubNetwork,
                latency = it.responseLatency,
                response = it.staticInfo.response,
                waterfallResponse = it.waterfallResult,
                fillStatus = when {
                    // Any result that is not filled is reported as FAILURE.
                    it.filled -> FillStatus.FILLED
                    else -> FillStatus.FAILURE
                }
            )
        )
    }
}
