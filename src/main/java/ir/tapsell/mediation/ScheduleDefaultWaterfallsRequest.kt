/*
 * Schedules the default-waterfalls request task only when the app is not disabled and the
 * waterfall cache is still empty.
 */
package ir.tapsell.mediation

import ir.tapsell.core.appStatus
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask

class ScheduleDefaultWaterfallsRequest(
    private val mediatorContext: MediatorContext,
) : () -> Unit {
    override fun invoke() {
        // The boolean or evaluates both sides, and either one being true skips scheduling.
        if (mediatorContext.tapsellConfig.appStatus.isDisabled or
            mediatorContext.waterfalls.isNotEmpty()
        ) {
            return
        }
        mediatorContext.taskScheduler.scheduleTask(DefaultWaterfallsRequestTask.Options)
    }
}
