/*
 * Schedules the session end detector task after the delay in config key endSessionTriggerTime,
 * which defaults to five seconds. The boolean argument is ignored.
 */
package ir.tapsell.session

import ir.tapsell.core.utils.common.seconds
import ir.tapsell.session.tasks.SessionEndDetectorTask

internal class ScheduleEndDetectorAction(
    private val state: SessionFlow
) : (Boolean) -> Unit {

    override fun invoke(isActive: Boolean) {
        // schedule end session trigger when a period of time passed
        state.taskScheduler.scheduleTask(
            task = SessionEndDetectorTask.Options,
            duration = state.tapsellConfig.getTime(
                "endSessionTriggerTime",
                seconds(5)
            )
        )
    }

}
