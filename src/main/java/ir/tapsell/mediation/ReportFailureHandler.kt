/*
 * Logs a failed report send as an error, then runs the supplied callback.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog

internal class ReportFailureHandler(
    val callback: ReportFailureCallback,
) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        Tlog.error(
            LogTag.T_MEDIATOR, LogTag.T_REPORT,
            "Failure trying to send ad reports.",
            e
        )
        // The callback runs after logging, once for each failure passed in.
        callback.invoke()
    }
}
