/*
 * Deferred action that adds a single failure event to the event store when invoked.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class FailureEventTask(
    private val eventStore: EventStore,
    private val failure: Event.Failure
) : () -> Unit {
    override fun invoke() = eventStore.addEvent(failure)
}
