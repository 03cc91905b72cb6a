// Stand-in for the Tapsell SDK's ir.tapsell.core.user.UserIdProvider and its fetch task (missing from
// the copy). The user id is kept in UserIdStore; it is fetched (UserIdFetcher, through the core's
// NetworkCourier) once when none is stored, or periodically when the config's userIdUpdateEnabled
// (userIdUpdateInterval) says so. A fetched id makes the id available; a new one is told to the
// change listeners. It counts as changed while it differs from the one the config was fetched for.
package ir.tapsell.core.user

import android.content.Context
import androidx.work.WorkerParameters
import ir.tapsell.core.LogTag
import ir.tapsell.core.TapsellComponentsProvider
import ir.tapsell.core.UserIdStore
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.CoroutineTapsellTask
import ir.tapsell.core.internal.task.OneTimeTaskOptions
import ir.tapsell.core.internal.task.PeriodicTaskOptions
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.userIdUpdateEnabled
import ir.tapsell.core.userIdUpdateInterval
import ir.tapsell.core.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList

class UserIdProvider(
    private val lifecycle: CoreLifecycle,
    private val store: UserIdStore,
    private val scheduler: TaskScheduler,
    private val config: CoreConfig
) {
    private val changeListeners = CopyOnWriteArrayList<() -> Unit>()

    fun getUserId(): String = store.id

    fun isUserIdChanged(): Boolean = store.id != config.getString("userId", "")

    fun onUserIdChange(listener: () -> Unit) {
        changeListeners += listener
    }

    fun start() {
        if (store.id.isNotEmpty()) lifecycle.userIdAvailable()
        if (config.userIdUpdateEnabled) {
            scheduler.schedulePeriodicTask(UserIdFetchTask.PeriodicOptions(config.userIdUpdateInterval))
        } else {
            scheduler.cancelTask(UserIdFetchTask.PERIODIC_ID)
            if (store.id.isEmpty()) scheduler.scheduleTask(UserIdFetchTask.Options)
        }
    }

    internal fun onUserIdFetched(userId: String) {
        val changed = userId != store.id
        store.id = userId
        lifecycle.userIdAvailable()
        if (changed) changeListeners.forEach { it() }
    }
}

internal class UserIdFetchTask(context: Context, workerParameters: WorkerParameters) :
    CoroutineTapsellTask("userIdFetch", context, workerParameters) {

    override suspend fun perform(): TaskResult {
        val components = TapsellComponentsProvider().get()
        return components.networkCourier.fetchUserId().fold(
            onSuccess = {
                components.userIdProvider.onUserIdFetched(it)
                TaskResult.Success
            },
            onFailure = {
                Tlog.error(LogTag.T_INIT, "Failure trying to get the user id. Scheduling a retry.", it)
                TaskResult.Retry
            }
        )
    }

    object Options : OneTimeTaskOptions() {
        override fun task() = UserIdFetchTask::class
        override fun taskId() = "tapsell_user_id_fetch_once"
    }

    class PeriodicOptions(private val interval: Time) : PeriodicTaskOptions() {
        override fun task() = UserIdFetchTask::class
        override fun taskId() = PERIODIC_ID
        override fun repeatInterval() = interval
    }

    companion object {
        const val PERIODIC_ID = "tapsell_user_id_fetch_task"
    }
}
