/*
 * Calls a callback URL in the background and, when flags in the input data ask for it, queues a
 * report of whether the call succeeded. perform attaches the task to the BillboardComponent, and
 * the lateinit networkCourier and callbackReporter fields are read right after that. A send error
 * stores its message and asks for a retry. When retries run out, onMaximumRetriesReached uses that
 * message in a failure report.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.task.CoroutineTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.billboard.BillboardComponent
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.NetworkCourier
import ir.tapsell.mediation.billboard.CallbackReportQueue
import kotlin.reflect.KClass

internal class CallbackCallerTask(context: Context,
                         workerParameters: WorkerParameters
) : CoroutineTapsellTask("BillboardCallbackCaller", context, workerParameters) {

    lateinit var networkCourier: NetworkCourier

    lateinit var callbackReporter: CallbackReportQueue

    /**
     * Holds the message of the last send error and stays null until a send fails.
     */
    var errorMessage: String? = null

    override fun onMaximumRetriesReached() {
        // A failure report is queued only when the failure flag is set and both the ad id and the
        // tag are present. Otherwise nothing is recorded.
        if (inputData.getBoolean("input-data-failure-report", false)) {
            val currentAdId = inputData.getString("input-data-ad-id") ?: return
            val currentTag = inputData.getString("input-data-tag") ?: return
            callbackReporter.addReport(UrlCallbackReport(currentAdId, currentTag, false, errorMessage))
        }
    }

    override suspend fun perform(): TaskResult = TapsellInternals.getComponent(BillboardComponent::class.java)
            ?.let { billboardComponent ->
                billboardComponent.attach(this)
                // A missing URL returns Failure straight from perform rather than Retry, because a
                // retry would read the same input data.
                val url = inputData.getString("input-data-url") ?: return TaskResult.Failure(Throwable("Callback URL is not provided"))
                val error = networkCourier.send(url).exceptionOrNull()
                if (error == null) {
                    // If the success flag is set but the ad id or tag is absent, the task still
                    // returns Success and only the report is skipped.
                    if (inputData.getBoolean("input-data-success-report", false)) {
                        val currentAdId = inputData.getString("input-data-ad-id") ?: return@let TaskResult.Success
                        val currentTag = inputData.getString("input-data-tag") ?: return@let TaskResult.Success
                        callbackReporter.addReport(UrlCallbackReport(currentAdId, currentTag, true))
                    }
                    return TaskResult.Success
                }
                errorMessage = error.message
                return TaskResult.Retry
            }
            ?: throw TapsellException("Error trying to retrieve billboard instance in callback caller task")


    data class Options(val retryCount: Int) : OneTimeTaskOptions() {

        // Every callback call uses one task id. APPEND_OR_REPLACE chains each new call after the
        // pending ones, or starts a fresh chain if the existing one failed or was cancelled.
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE

        override fun taskId(): String = "tapsell_billboard_callback_caller_task"

        // The caller sets the attempt limit on each enqueue.
        override fun maxAttemptsCount(): Int = retryCount

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun backoffDelay(): Time = seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED

        override fun task(): KClass<CallbackCallerTask> = CallbackCallerTask::class

    }

}
