/*
 * Forwards each progress event's position to the per-ad relay stored in relaysByAdId, drops
 * progress for ids with no stored relay, and removes an ad's relay when it is destroyed.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.billboard.utils.media.Player

internal class AdStateRelayHub(val adStateNotifier: AdStateNotifier) {
    val relaysByAdId = mutableMapOf<String, PublishRelay<Player.PlaybackProgress>>()

    init {
        adStateNotifier.onDestroy { adId -> relaysByAdId.remove(adId) }
        adStateNotifier.onProgress { info -> relaysByAdId[info.adId]?.accept(info.position) }
    }
}
