/*
 * Runs after events are sent. It logs a debug message with how many events of each class were
 * sent, then calls onComplete.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.ad.event.Event

internal class LogSentEventsAction(
    private val events: List<Event>,
    private val onComplete: () -> Unit
) : () -> Unit {

    override operator fun invoke() {
        // Events of classes A, A and B give {A=2, B=1}. Anonymous classes group under a null key.
        val count = events.groupBy { it::class.simpleName }.mapValues { it.value.size }
        Tlog.debug(
            BillboardLogTags.T_BILLBOARD,
            BillboardLogTags.T_EVENTS,
            "Events were successfully sent.",
            "Count" to count
        )
        onComplete()
    }
}
