/*
 * Deferred action that adds a single impression event to the event store when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ImpressionEventTask(
    private val eventStore: EventStore,
    private val impression: Event.Impression
) : () -> Unit {
    override fun invoke() = eventStore.addEvent(impression)
}
