/*
 * Error callback for sending ad events. It logs the throwable as an error, then runs onFailure.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog

internal class SendEventsErrorHandler(private val onFailure: () -> Unit) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Tlog.error(
            BillboardLogTags.T_BILLBOARD,
            BillboardLogTags.T_EVENTS,
            "Failure trying to send ad events.",
            e
        )
        onFailure()
    }
}
