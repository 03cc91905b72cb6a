/*
 * Takes a clicked ad's info, builds a Click event with its ad id and element tag, and passes a
 * ClickEventTask to cpuExecutor so the shared EventRecorder records it.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.billboard.ad.event.ClickEventTask
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder

internal class ClickReporter(
    private val eventRecorder: EventRecorder
) : (ClickedAdInfo) -> Unit {
    override fun invoke(adInfo: ClickedAdInfo) {
        cpuExecutor(
            ClickEventTask(
                eventRecorder,
                Event.Click(adInfo.adId, elementTag = adInfo.elementTag)
            )
        )
    }
}
