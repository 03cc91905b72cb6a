/*
 * Turns a finished ad request result into a fill report for the report manager, taking request,
 * zone, config, connection and response details from the result's static info and the fill details
 * from the result itself.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportManager

internal class FillReportLambda(
    private val reportManager: ReportManager
) : (RequestResult) -> Unit {

    override fun invoke(result: RequestResult) {
        reportManager.addReport(
            Report.Fill(
                requestId = result.staticInfo.requestId,
                zoneId = result.staticInfo.zoneId,
                configId = result.staticInfo.configId,
                connectionType = result.staticInfo.connectionType,
                filledNetwork = result.filledNetwork,
                filledSubNetwork = result.filledSubNetwork,
                latency = result.responseLatency,
                response = result.staticInfo.response,
                waterfallResponse = result.waterfallResult,
                fillStatus = when {
                    // Any unfilled result is reported as FAILURE; no third status exists here.
                    result.filled -> FillStatus.FILLED
                    else -> FillStatus.FAILURE
                }
            )
        )
    }
}
