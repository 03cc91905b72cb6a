/*
 * Schedules an EventPosterTask whose retry limit comes from the billboard config key
 * eventRequestRetryCount, with a default of 2; the Boolean argument does not change what is
 * scheduled.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.tasks.EventPosterTask

internal class EventPosterScheduler(
    private val eventRecorder: EventRecorder
) :
    (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        val maxRetry = eventRecorder.billboardConfig.getInteger(
            "eventRequestRetryCount",
            2
        )
        eventRecorder.taskScheduler.scheduleTask(
            EventPosterTask.Options(maxRetry)
        )
    }
}
