/*
 * Adapter listener for pre-roll ads. Failure reporting comes from BaseAdapterListener, and this
 * class adds delivery of the VAST value. Both paths post to the app's PreRollAdListener on the UI
 * executor.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdListener
import ir.tapsell.mediation.ad.PreRollAdListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterPreRollAdListener
import ir.tapsell.mediation.report.ReportSender

internal class PreRollAdapterListener(
    adInfo: AdFillInfo,
    listener: PreRollAdListener,
    reporter: ReportSender
) : BaseAdapterListener(adInfo, listener, reporter), AdapterPreRollAdListener {
    /**
     * Keeps the same object that is passed to the base class, typed as PreRollAdListener so
     * onVastAvailable can be called on it.
     */
    val preRollListener: PreRollAdListener = listener

    override fun adListener(): AdListener {
        return preRollListener
    }

    override fun onVastAvailable(value: String) {
        uiExecutor {
            preRollListener.onVastAvailable(value)
        }
    }
}
