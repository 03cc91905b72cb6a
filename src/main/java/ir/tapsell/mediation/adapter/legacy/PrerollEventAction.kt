/*
 * Turns one IMA ad event for a preroll key into a push on the matching per-key subject of the
 * adapter. Each subject is fetched, or created if it does not exist yet.
 */
package ir.tapsell.mediation.adapter.legacy

import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.VastPreRollAdapter
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class PrerollEventAction(
    private val store: VastPreRollAdapter,
    private val key: String,
    private val event: AdEvent
) : () -> Unit {
    override fun invoke() {
        when (event.type) {
            // Load and progress events are ignored on purpose; any type not listed here is only
            // logged.
            AdEvent.AdEventType.LOADED -> Unit
            // The start of playback counts as the impression.
            AdEvent.AdEventType.STARTED -> store.impressionSubjects.fetchOrCreate(key).accept(true)
            // Both completion and skip close the ad. The completion state sent to the close
            // subject tells the two apart.
            AdEvent.AdEventType.COMPLETED -> store.closeSubjects.fetchOrCreate(key)
                .accept(AdShowCompletionState.COMPLETED)
            AdEvent.AdEventType.SKIPPED -> store.closeSubjects.fetchOrCreate(key)
                .accept(AdShowCompletionState.SKIPPED)
            AdEvent.AdEventType.AD_PROGRESS -> Unit
            AdEvent.AdEventType.CLICKED -> store.clickSubjects.fetchOrCreate(key).accept(true)
            else -> Tlog.debug(tag, "onAdEvent: ${event.type.name}")
        }
    }
}
