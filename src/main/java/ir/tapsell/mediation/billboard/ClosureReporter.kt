/*
 * When an ad closes, looks up its pages in the onboard ads holder and submits a Closure event that
 * carries each page's completed flag, in page order; if the ad id is unknown, nothing is reported.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.billboard.ad.event.ClosureEventTask
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder

internal class ClosureReporter(
    private val eventRecorder: EventRecorder
) : (String) -> Unit {
    override fun invoke(adId: String) {
        eventRecorder.onboardAdsHolder.ads[adId]?.ad?.pages?.run {
            cpuExecutor(
                ClosureEventTask(
                    eventRecorder,
                    Event.Closure(adId, completionState = map { it.completed })
                )
            )
        }
    }
}
