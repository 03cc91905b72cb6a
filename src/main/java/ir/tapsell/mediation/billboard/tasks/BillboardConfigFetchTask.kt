/*
 * Runs the billboard config fetch as a background task, in a periodic form and a one-time form
 * that share this worker class. perform looks up the registered BillboardComponent and returns
 * whatever its config fetcher produces. If no component is registered, it throws instead of
 * returning a result. The two option sets use different task ids, so scheduling one never replaces
 * or cancels the other.
 */
package ir.tapsell.mediation.billboard.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.task.CoroutineTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.PeriodicTaskOptions
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.hours
import ir.tapsell.core.utils.common.seconds
import ir.tapsell.mediation.billboard.BillboardComponent
import kotlin.reflect.KClass

class BillboardConfigFetchTask(context: Context,
                               workerParameters: WorkerParameters
) : CoroutineTapsellTask("BillboardConfigFetch", context, workerParameters) {

    override suspend fun perform(): TaskResult = TapsellInternals.getComponent(BillboardComponent::class.java)
            ?.let { billboardComponent ->
                billboardComponent.configFetcher().fetchConfig()
            }
            ?: throw TapsellException("Error trying to retrieve billboard instance in config fetch task")


    /**
     * The repeat interval comes from the caller. Under KEEP, work already scheduled with this id
     * stays as it is, so a new interval passed here has no effect while the old periodic work
     * exists.
     */
    class BillboardConfigFetchPeriodicOptions(val interval: Time) : PeriodicTaskOptions() {
        override fun repeatInterval(): Time = interval

        // The five-hour flex window lets each run happen anywhere in the last five hours of its
        // interval.
        override fun flexibilityTime(): Time = hours(5)

        override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

        override fun taskId(): String = "billboard_config_fetch_task"

        override fun maxAttemptsCount(): Int = 5

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun backoffDelay(): Time = seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED

        override fun task(): KClass<BillboardConfigFetchTask> = BillboardConfigFetchTask::class

    }

    object BillboardConfigFetchOneTimeOptions : OneTimeTaskOptions() {

        /**
         * REPLACE cancels a pending one-time fetch with the same id and enqueues this one, so only
         * the latest request runs.
         */
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

        override fun taskId(): String = "billboard_one_time_config_fetch_task"

        override fun maxAttemptsCount(): Int = 2

        override fun backoffPolicy(): BackoffPolicy = BackoffPolicy.EXPONENTIAL

        override fun backoffDelay(): Time = seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED

        override fun task(): KClass<BillboardConfigFetchTask> = BillboardConfigFetchTask::class

    }

}
