/*
 * Removes the given events from the manager's stored events, then reports its step id as succeeded
 * to the shared MultiStepActionStateHolder, in that order.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.MultiStepActionStateHolder
import ir.tapsell.mediation.billboard.ad.event.AdEventManager
import ir.tapsell.mediation.billboard.ad.event.Event

internal class RemoveSentEventsAction(
    private val manager: AdEventManager,
    private val events: List<Event>,
    private val stateHolder: MultiStepActionStateHolder,
    private val stepId: Int
) : () -> Unit {

    override operator fun invoke() {
        manager.storedEvents.removeAll(events)
        stateHolder.onSuccess(stepId)
    }
}
