package ir.tapsell.session

import ir.tapsell.session.tasks.SessionEndDetectorTask

internal class CancelEndDetectorAction(
    private val state: SessionFlow
) : (Boolean) -> Unit {

    /**
     * isActive is ignored; any pending end detector task with these options is cancelled.
     */
    override fun invoke(isActive: Boolean) {
        // cancel the end session detector task if it was scheduled
        state.taskScheduler.cancelTask(SessionEndDetectorTask.Options)
    }

}
