/*
 * Adds the time since the last activity resumed to that activity's duration, saves the flow, logs
 * the result and reports the session inactive. The activity name must match the last recorded
 * activity.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.now

internal class ActivityDurationHandler(
    private val state: SessionFlow
) : (String) -> Unit {

    @Suppress("UnnecessaryVariable")
    override fun invoke(activityName: String) {

        if (state.activities.isEmpty()) {
            throw SessionException(
                "SessionFlow is empty",
                "Activity Name" to activityName
            )
        }

        // A mismatch throws before anything changes, so no activity has its duration extended.
        if (state.activities.last().name != activityName) {
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected" to activityName,
                "Actual" to state.activities.last().name
            )
        }

        state.activities.last().apply {
            // For example, resumedAt 10:00:00 and now 10:00:04 add 4000 ms to whatever earlier
            // visits built up.
            duration += now().minus(state.activities.last().resumedAt).toMillis()
        }

        state.activities.save()

        Tlog.trace(
            SessionTag.tag,
            "Activity duration was updated in the sessionFlow",
            "Session Id" to state.sessionIdProvider.sessionId,
            "Session Num" to state.sessionIdProvider.sessionNumber,
            "Activity" to state.activities.last().name,
            "Duration" to state.activities.last().duration
        )

        state.sessionActiveRelay.accept(false)

    }

}
