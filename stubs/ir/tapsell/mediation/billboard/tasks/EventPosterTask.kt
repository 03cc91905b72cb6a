// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.tasks.EventPosterTask (missing from the
// copy): the WorkManager task that posts the stored ad events (ReportApi.postEvents on the event
// server) and drops the ones posted; a failure is retried up to the configured count.
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.core.utils.common.callBy
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.mediation.billboard.LogSentEventsAction
import ir.tapsell.mediation.billboard.RemoveSentEventsAction
import ir.tapsell.mediation.billboard.ReportStepFailureAction
import ir.tapsell.mediation.billboard.SendEventsErrorHandler
import ir.tapsell.mediation.billboard.SendEventsResultCallback
import ir.tapsell.mediation.billboard.SuccessCallbackWrapper

internal class EventPosterTask(context: Context, workerParameters: WorkerParameters) :
    BasicTapsellTask("BillboardEventPoster", context, workerParameters) {

    override fun perform(result: TaskResult) {
        val eventStore = TapsellInternals.getComponent(BillboardComponent::class.java)?.adEventManager()
            ?: throw TapsellException("Error trying to retrieve billboard instance in event poster task")
        val events = eventStore.storedEvents.toList()
        if (events.isEmpty()) return result.success()
        val stateHolder = MultiStepActionStateHolder(1)
        stateHolder.wait(SendEventsResultCallback(result))
        eventStore.networkCourier.api.postEvents(events).callBy(
            SuccessCallbackWrapper(LogSentEventsAction(events, RemoveSentEventsAction(eventStore, events, stateHolder, 0))),
            SendEventsErrorHandler(ReportStepFailureAction(stateHolder, 0))
        )
    }

    data class Options(val retryCount: Int) : OneTimeTaskOptions() {
        override fun task() = EventPosterTask::class
        override fun taskId() = "tapsell_billboard_event_poster_task"
        /** A new batch waits behind one being posted. */
        override fun existingWorkPolicy() = ExistingWorkPolicy.APPEND_OR_REPLACE
        override fun maxAttemptsCount() = retryCount
        override fun backoffPolicy() = BackoffPolicy.EXPONENTIAL
        override fun backoffDelay() = seconds(30)
    }
}
