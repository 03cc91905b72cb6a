/*
 * Forwards a preroll ad error to the key's failure subject, creating that subject if it does not
 * exist yet.
 */
package ir.tapsell.mediation.adapter.legacy

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.VastPreRollAdapter
import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class PrerollErrorAction(
    private val adapter: VastPreRollAdapter,
    private val key: String,
    private val event: AdErrorEvent
) : () -> Unit {
    override fun invoke() {
        // A null localized message is sent as an empty string.
        adapter.failureSubjects.fetchOrCreate(key).accept(event.error.localizedMessage ?: "")
    }
}
