// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.task.OneTimeTaskOptions and
// PeriodicTaskOptions (missing from the copy): what TaskScheduler needs to build a WorkManager request.
package ir.tapsell.core.internal.task

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import ir.tapsell.core.utils.common.Time
import kotlin.reflect.KClass

abstract class OneTimeTaskOptions {
    abstract fun task(): KClass<out ListenableWorker>
    abstract fun taskId(): String
    abstract fun networkType(): NetworkType
    open fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    /** Runs after which a retry is given up; -1 means no limit. */
    open fun maxAttemptsCount(): Int = -1
    open fun backoffPolicy(): BackoffPolicy? = null
    open fun backoffDelay(): Time? = null
}

abstract class PeriodicTaskOptions {
    abstract fun task(): KClass<out ListenableWorker>
    abstract fun taskId(): String
    abstract fun networkType(): NetworkType
    abstract fun repeatInterval(): Time
    open fun flexibilityTime(): Time? = null
    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.UPDATE
    /** Runs of one period after which a retry is given up; -1 means no limit. */
    open fun maxAttemptsCount(): Int = -1
    open fun backoffPolicy(): BackoffPolicy? = null
    open fun backoffDelay(): Time? = null
}
