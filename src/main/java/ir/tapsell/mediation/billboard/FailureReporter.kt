/*
 * Turns failed-ad info into a Failure event that holds the ad id and its message, and submits a
 * FailureEventTask to cpuExecutor so the shared EventRecorder records it.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.ad.event.FailureEventTask

internal class FailureReporter(
    private val eventRecorder: EventRecorder
) : (FailedAdInfo) -> Unit {
    override fun invoke(failedAdInfo: FailedAdInfo) {
        cpuExecutor(
            FailureEventTask(
                eventRecorder,
                Event.Failure(
                    failedAdInfo.adId,
                    message = failedAdInfo.message
                )
            )
        )
    }
}
