/*
 * Records an impression for the given ad id by submitting an ImpressionEventTask that carries an
 * Impression event to cpuExecutor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.event.EventRecorder
import ir.tapsell.mediation.billboard.ad.event.ImpressionEventTask

internal class ImpressionReporter(
    private val eventRecorder: EventRecorder
) : (String) -> Unit {
    override fun invoke(adId: String) {
        cpuExecutor(ImpressionEventTask(eventRecorder, Event.Impression(adId)))
    }
}
