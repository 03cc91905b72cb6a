/*
 * Logs a failed activity-duration update with the session id, the session number and any exception
 * details, then reports the session inactive.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.log.Tlog

internal class ActivityDurationErrorHandler(
    private val state: SessionFlow
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        // Only a SessionException adds details, with its null entries dropped; any other throwable
        // adds none.
        val details = (throwable as? SessionException)?.details?.filterNotNull() ?: emptyList()
        Tlog.error(
            tag = SessionTag.tag,
            message = "Error trying to update activity duration in sessionFlow",
            throwable = throwable,
            "Session Id" to state.sessionIdProvider.sessionId,
            "Session Num" to state.sessionIdProvider.sessionNumber,
            *details.toTypedArray()
        )

        state.sessionActiveRelay.accept(false)

    }

}
