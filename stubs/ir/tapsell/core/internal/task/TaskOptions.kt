// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.OneTimeTaskOptions and
// PeriodicTaskOptions (missing from the copy): what TaskScheduler needs to build a WorkManager request,
// the members both share in TaskOptions.
package ir.tapsell.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import ir.tapsell.core.utils.common.Time
import kotlin.reflect.KClass

abstract class TaskOptions {
    abstract fun task(): KClass<out ListenableWorker>
    abstract fun taskId(): String
    open fun networkType(): NetworkType = NetworkType.CONNECTED
    /** Runs (of one period, for a periodic task) after which a retry is given up; -1 means no limit. */
    open fun maxAttemptsCount(): Int = -1
    open fun backoffPolicy(): BackoffPolicy? = null
    open fun backoffDelay(): Time? = null
}

abstract class OneTimeTaskOptions : TaskOptions() {
    open fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP
}

abstract class PeriodicTaskOptions : TaskOptions() {
    abstract fun repeatInterval(): Time
    open fun flexibilityTime(): Time? = null
    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.UPDATE
}
