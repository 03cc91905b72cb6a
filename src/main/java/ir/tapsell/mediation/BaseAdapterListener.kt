/*
 * Shared adapter-side failure handling for ad listeners. On failure it always sends an
 * Impression.Failed report built from the fill info and the reporter's configId. It then forwards
 * the message on the UI executor to whatever listener the subclass returns.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.configId
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdListener
import ir.tapsell.mediation.report.Report
import ir.tapsell.mediation.report.ReportSender

internal abstract class BaseAdapterListener(
    val fillInfo: AdFillInfo,
    val listener: AdListener,
    val reporter: ReportSender
) : AdapterAdListener {
    /**
     * A subclass may return null, in which case a failure is still reported but no app callback is
     * made.
     */
    abstract fun adListener(): AdListener?
    override fun onAdFailed(message: String) {
        // The report is sent before the UI callback is scheduled, and it is sent whether or not
        // adListener() returns a listener.
        reporter.send(Report.Impression.Failed(
                fillInfo.zoneId,
                fillInfo.adNetwork,
                fillInfo.adType,
                reporter.config.configId,
                fillInfo.requestId,
                fillInfo.fillTime,
                fillInfo.sdkVersion,
                fillInfo.appId,
                message
        ))

        adListener()?.let { listener ->
            uiExecutor {
                listener.onAdFailed(message)
            }
        }
    }
}
