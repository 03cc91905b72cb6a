/*
 * Runs after a batch of reports is sent: logs how many reports the batch held, then runs the given
 * completion action.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport

internal class SendCountLogAction(private val reports: List<UrlCallbackReport>, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        Tlog.debug(BillboardLogTags.tag, BillboardLogTags.logTag, "Callback reports were successfully sent.", "Count" to reports.size)
        onDone()
    }
}
