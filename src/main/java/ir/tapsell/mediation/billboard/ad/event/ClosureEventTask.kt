/*
 * Deferred action that adds a single closure event to the event store when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ClosureEventTask(
    private val eventStore: EventStore,
    private val closure: Event.Closure
) : () -> Unit {
    override fun invoke() = eventStore.addEvent(closure)
}
