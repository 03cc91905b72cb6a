/*
 * Records an activity resume in one of three ways. An empty flow gets its first activity and emits
 * a session start. A different name appends a new activity. The same name only refreshes its
 * resume time and saves. Every path then reports the session active.
 */
package ir.tapsell.session

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.IdGenerator
import ir.tapsell.core.utils.common.now

internal class ActivityResumeHandler(
    private val state: SessionFlow
) : (String) -> Unit {

    @Suppress("UnnecessaryVariable")
    override fun invoke(activityName: String) {

        if (state.activities.isEmpty()) {
            state.activities += SessionActivity(activityName, now(), now(), 0L)
            Tlog.trace(
                SessionTag.tag,
                "Added a new activity to session",
                "Session" to state.activities
            )

            state.sessionIdProvider.apply {

                // A fresh id and a higher number are issued only while isNewSession is set.
                // Clearing it makes later empty-flow resumes reuse them. With the stored default
                // of -1, the first session becomes 0.
                if (isNewSession) {
                    sessionId = IdGenerator.generateId()
                    sessionNumber += 1
                    isNewSession = false
                }

                // This is emitted on every empty-flow resume, even when the id was reused.
                state.sessionStartRelay.accept(
                    SessionStart(sessionId, sessionNumber)
                )

            }

            // a different activity was resumed, append it to the session
        } else if (state.activities.last().name != activityName) {
            state.activities += SessionActivity(
                activityName,
                now(),
                now(),
                0L
            )
            Tlog.trace(
                SessionTag.tag,
                "Added a new activity to session",
                "Session" to state.activities
            )

            // updating resumed at value and saving session
        } else if (state.activities.last().name == activityName) {
            // This restarts the interval that the duration handler later measures from this time.
            state.activities.last().resumedAt = now()
            state.activities.save()
        }

        Tlog.trace(
            SessionTag.tag,
            "SessionFlow was updated due to activity resume",
            "Session Id" to state.sessionIdProvider.sessionId,
            "Session Num" to state.sessionIdProvider.sessionNumber,
            "Last Activity" to state.activities.last()
        )

        state.sessionActiveRelay.accept(true)

    }

}
