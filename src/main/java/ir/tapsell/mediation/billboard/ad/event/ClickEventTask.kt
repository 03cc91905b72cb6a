/*
 * Runnable task that records one click event in the event store.
 */
package ir.tapsell.mediation.billboard.ad.event

internal class ClickEventTask(
    private val eventStore: EventStore,
    private val click: Event.Click
) : () -> Unit {
    override fun invoke() = eventStore.addEvent(click)
}
