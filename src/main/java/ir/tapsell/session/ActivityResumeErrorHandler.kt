/*
 * Logs a failed session-flow update on activity resume with the session id and number, and still
 * reports the session active.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.log.Tlog

internal class ActivityResumeErrorHandler(
    private val state: SessionFlow
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Tlog.error(
            tag = SessionTag.tag,
            message = "Error trying to update session flow on activity resume",
            throwable = throwable,
            "Session Id" to state.sessionIdProvider.sessionId,
            "Session Num" to state.sessionIdProvider.sessionNumber
        )
        state.sessionActiveRelay.accept(true)
    }

}
