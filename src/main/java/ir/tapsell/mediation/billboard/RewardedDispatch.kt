/*
 * Forwards a reward to the adapter's rewarded listener when invoked, posting the call to the CPU
 * executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

class RewardedDispatch(private val rewarded: AdapterAdStateListener.Rewarded) : () -> Unit {
    override fun invoke() {
        cpuExecutor {
            rewarded.onRewarded()
        }
    }
}
