/*
 * Reports an ad as closed to the adapter listener when invoked, posting the call to the CPU
 * executor with an UNKNOWN completion state.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

class AdClosedDispatch(private val listener: AdapterAdStateListener.ClosableAdStateListener) : () -> Unit {
    override fun invoke() {
        cpuExecutor {
            listener.onAdClosed(AdShowCompletionState.UNKNOWN)
        }
    }
}
