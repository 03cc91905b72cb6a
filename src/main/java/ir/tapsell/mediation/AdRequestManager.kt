/*
 * Collapses bursts of ad requests for the same zone into one callback. Each zone gets its own
 * PublishRelay, kept in relays. The relay is debounced and removes itself from the map when it
 * emits, so the next request after that starts a fresh relay.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.millis
import ir.tapsell.core.utils.common.rx.PublishRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.ad.request.AdRequestHandler

class AdRequestManager(
    val requestHandler: AdRequestHandler,
    val tapsellConfig: CoreConfig
) {
    /**
     * Keyed by zoneId, and holds an entry only while a debounce is pending for that zone.
     */
    val relays = mutableMapOf<String, PublishRelay<Boolean>>()

    fun request(zoneId: String, callback: (Boolean) -> Unit) {
        Tlog.trace(
            LogTag.T_MEDIATOR, LogTag.T_REQUEST,
            "Ad request was invoked.",
            "ZoneId" to zoneId
        )

        // The callback is captured only when the relay is created. Later calls for the same zone
        // while it is pending just feed the relay, and their own callbacks are never invoked.
        if (!relays.containsKey(zoneId)) {

            // Initialize a relay for the zone.
            relays[zoneId] = PublishRelay()
            // The debounce time is read from config key adRequestDebounceTime, with 300 ms as the
            // default.
            relays[zoneId]
                ?.debounce(tapsellConfig.getTime("adRequestDebounceTime", millis(300)))
                ?.justDo(onNext = {
                    // Remove the relay after emitting result.
                    relays.remove(zoneId)
                    callback(it)
                })
        }

        // This runs on every call, including the first, so each request pushes one true value into
        // the zone's relay.
        relays[zoneId]?.accept(true)
    }
}
