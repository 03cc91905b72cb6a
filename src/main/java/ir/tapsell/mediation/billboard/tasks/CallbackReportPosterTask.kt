/*
 * Posts the billboard callback reports stored in the queue to the server in chunks. The task
 * finishes through asynchronous callbacks on the given result, not through a return value. perform
 * splits the stored reports by a configured chunk size. It tracks the chunks with a
 * MultiStepActionStateHolder sized to the chunk count, whose waiting action receives the task's
 * result. Each chunk's request outcome is passed, with the chunk's index, to success or failure
 * actions bound to that holder. An empty queue succeeds at once.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.TaskResult
import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.callBy
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.mediation.billboard.BillboardLogTags
import ir.tapsell.mediation.billboard.ReportFailureAction
import ir.tapsell.mediation.billboard.RetryOnFailureAction
import ir.tapsell.mediation.billboard.SendCountLogAction
import ir.tapsell.mediation.billboard.SendFailureLogAction
import ir.tapsell.mediation.billboard.SendReportsSuccessAction
import ir.tapsell.mediation.billboard.SuccessCallbackWrapper
import kotlin.reflect.KClass

class CallbackReportPosterTask(context: Context,
                               workerParameters: WorkerParameters
) : BasicTapsellTask("BillboardCallbackReporter", context, workerParameters) {

    override fun perform(result: TaskResult) = TapsellInternals.getComponent(BillboardComponent::class.java)
            ?.let { billboardComponent ->
                val callbackReportQueue = billboardComponent.callbackReportQueue()
                // With nothing stored, the task reports success without any network call or state
                // holder.
                if (callbackReportQueue.storedReports.isNotEmpty()) {
                    val reports = callbackReportQueue.storedReports
                    val config = callbackReportQueue.billboardConfig
                    // The chunk size comes from the billboard config and defaults to 300. For
                    // example, 650 reports give chunks of 300, 300 and 50, so the holder is
                    // created for 3 steps.
                    val requestChunks = reports.chunked(config.getInteger("callbackReportRequestChunkCount", 300))
                    val stateHolder = MultiStepActionStateHolder(requestChunks.size)
                    // The action that gets the task's result is registered before any chunk is
                    // posted.
                    stateHolder.wait(RetryOnFailureAction(result))
                    requestChunks.forEachIndexed { index, chunk ->
                        val successAction = SendReportsSuccessAction(callbackReportQueue, chunk, stateHolder, index)
                        val failureAction = ReportFailureAction(stateHolder, index)
                        Tlog.debug(BillboardLogTags.TAG, BillboardLogTags.SUB_TAG, "Sending callback reports", "Count" to chunk.size, "Reports" to chunk)
                        callbackReportQueue.networkCourier
                                .api
                                .postCallbackReports(chunk)
                                .callBy(
                                        SuccessCallbackWrapper(SendCountLogAction(chunk, successAction)),
                                        SendFailureLogAction(failureAction))
                    }
                } else {
                    result.success()
                }
            }
            ?: throw TapsellException("Error trying to retrieve billboard instance in callback reporter task")


    object CallbackReportPosterOneTimeOptions : OneTimeTaskOptions() {
        // KEEP leaves an already enqueued poster task in place, so repeated enqueues while one is
        // pending add no second run.
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

        override fun taskId(): String = "tapsell_billboard_callback_report_poster_task"

        // Two attempts, with exponential backoff from 30 seconds, run only on a connected network.
        override fun maxAttemptsCount(): Int = 2

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun backoffDelay(): Time = seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED

        override fun task(): KClass<CallbackReportPosterTask> = CallbackReportPosterTask::class

    }

}
