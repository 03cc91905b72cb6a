/*
 * Callback that logs each provided ad fill, then stores it in the shared request context keyed by
 * id; a repeated id replaces the earlier fill.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.ad.AdFillInfo

class AdFillHandler(
    private val requestContext: AdRequestContext
) : (AdFillInfo) -> Unit {
    override fun invoke(info: AdFillInfo) {
        Tlog.info(
            LogTag.T_MEDIATOR, "New ad was provided",
            "Id" to info.id,
            "Type" to info.type,
            "AdNetwork" to info.adNetwork
        )
        requestContext.fillsByRequest[info.id] = info
    }
}
