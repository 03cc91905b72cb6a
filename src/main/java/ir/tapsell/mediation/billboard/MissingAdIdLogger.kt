/*
 * Logs an error tagged for billboard, show and ad, reporting that a full screen activity was given
 * no ad id. It takes no arguments.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag

internal object MissingAdIdLogger : () -> Unit {
    override fun invoke() {
        Tlog.error(
            BillboardLogTags.T_BILLBOARD,
            LogTag.T_SHOW,
            BillboardLogTags.T_AD,
            "No ad id was provided in full screen activity."
        )
    }
}
