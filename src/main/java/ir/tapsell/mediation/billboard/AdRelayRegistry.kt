package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo

/**
 * Holds a map between ad IDs and their event relays. This will also auto remove the relay when
 * the ad is removed from the billboard.
 */
internal class AdRelayRegistry(adStateNotifier: AdStateNotifier) {

    private val relays = mutableMapOf<String, PublishRelay<Unit>>()

    init {
        // After removal, later events for that ID are dropped until subscribe creates a new relay.
        adStateNotifier.onDestroy { adId ->
            relays.remove(adId)
        }

        // State changes for IDs without a subscriber are ignored.
        adStateNotifier.muteToggleRelay.justDo { adId ->
            relays[adId]?.accept(Unit)
        }
    }

    /**
     * Registers a new event subscription for the provided ad ID.
     *
     * @param action An action that will be called on each event relayed by the relay.
     */
    fun subscribe(adId: String, action: (Unit) -> Unit) {
        // Subscriptions for the same ID share one relay, so every action receives each event.
        relays.getOrPut(adId) { PublishRelay() }
            .justDo { action(it) }
    }
}
