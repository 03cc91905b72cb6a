package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport

/**
 * Action to be used when report bulk is reported to be sent successfully.
 *
 * @property queue Report queue holding the reports.
 * @property reports Reports to be removed from the queue on success.
 */
internal class SendReportsSuccessAction(private val queue: CallbackReportQueue,
                                        private val reports: List<UrlCallbackReport>,
                                        private val stateHolder: MultiStepActionStateHolder,
                                        private val step: Int) : () -> Unit {

    /**
     * Removes only the reports that were sent, so reports added during sending stay queued for the
     * next run.
     */
    override fun invoke() {
        queue.storedReports.removeAll(reports)
        stateHolder.onSuccess(step)
    }
}
