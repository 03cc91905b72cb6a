/*
 * Runs as a one-time background task that closes the current user session, but only if the app is
 * not in the foreground when the task runs. It gets the SessionFlow and AppState from the
 * SessionComponent. It publishes a SessionStop through the flow's relay, then resets the flow's
 * activity list and id state for the next session. Options gives the task class, a fixed id, no
 * network requirement and a REPLACE policy for scheduling.
 */
package ir.tapsell.session.tasks

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.session.SessionLogTags
import ir.tapsell.session.SessionFlow
import ir.tapsell.session.SessionStop
import ir.tapsell.session.di.SessionComponent
import ir.tapsell.session.lifecycle.AppState
import kotlin.reflect.KClass

internal class SessionEndDetectorTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("sessionEndDetector", context, workerParameters) {

    /**
     * Both fields are filled only by component.inject in perform, and reading them earlier throws.
     */
    lateinit var sessionProvider: SessionFlow
    lateinit var appState: AppState

    override fun perform(result: TaskResult) {
        // If no SessionComponent is registered, this throws and the task ends without reporting
        // success.
        val component = TapsellInternals.getComponent(SessionComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Session component instance in Session-end detector task")
        component.inject(this)

        // If the app is in the foreground when the task runs, the session keeps going and nothing
        // is published.
        if (!appState.onForeground) {
            val session = sessionProvider
            Tlog.trace(
                SessionLogTags.SESSION, "User session ended",
                "Id" to session.sessionIdProvider.sessionId,
                "Num" to session.sessionIdProvider.sessionNumber,
                "Flow" to session.activities.map { it.name }
            )
            val sessionIdProvider = session.sessionIdProvider
            // The stop event carries the ordered activity names and their summed duration, so
            // activities lasting 3000 and 2000 report 5000.
            session.sessionStopRelay.accept(
                SessionStop(
                    sessionIdProvider.sessionId,
                    sessionIdProvider.sessionNumber,
                    session.activities.map { it.name },
                    session.activities.sumOf { it.duration }
                )
            )
            // Clearing after publishing stops the ended session's activities from carrying into
            // the next session's flow and duration.
            session.activities.clear()
            session.sessionIdProvider.isNewSession = true
        }
        // Success is reported whether or not a session was ended.
        result.success()
    }

    object Options : OneTimeTaskOptions() {

        override fun task(): KClass<SessionEndDetectorTask> = SessionEndDetectorTask::class

        override fun taskId(): String = "tapsell_session_end_detector"

        override fun networkType(): NetworkType = NetworkType.NOT_REQUIRED

        /**
         * Under WorkManager's REPLACE policy, enqueueing again with this id cancels a pending run
         * and replaces it.
         */
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    }
}
