/*
 * Invoked with an ad id when showing starts: dispatches callbacks for the matching onboard ad, or
 * logs an error if that id has no onboard ad.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.ad.callback.CallbackDispatcher

internal class OnShowInitAction(private val dispatcher: CallbackDispatcher) : (String) -> Unit {
    override fun invoke(adId: String) {
        dispatcher.onboardAdsHolder.ads[adId]?.let {
            dispatcher.dispatchCallbacks(it.ad)
        } ?: run {
            Tlog.error(BillboardLogTags.tag, BillboardLogTags.logTag, "No onboard ad was found on show init.")
        }
    }
}
