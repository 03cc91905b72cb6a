/*
 * Task state that reruns a callback every interval through the executor.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.TapsellExecutor
import ir.tapsell.core.utils.common.Time

class RepeatingTask(
    private val executor: TapsellExecutor,
    private val interval: Time,
    private var callback: (() -> Unit)?
) {

    companion object {

        @JvmStatic
        fun reschedule(task: RepeatingTask, taskId: String) {
            // A mismatched id does nothing: no callback and no further schedule, so only the run
            // carrying the current taskId continues.
            if (task.taskId == taskId) {
                task.callback?.invoke()
                task.executor.schedule(task.interval, RepeatingTaskRunnable(task, taskId))
            }
        }
    }

    var taskId: String? = null

    fun updateCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

}
