/*
 * Connects one ad id's impression, click and failure events from the state notifier to an adapter
 * listener, posting every listener call to the CPU executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener

internal class AdStateBinder(private val adStateNotifier: AdStateNotifier) {
    fun bind(adId: String, listener: AdapterAdStateListener) {
        // getOrPut creates the id's lifecycle state when it is absent, so the impression wait can
        // be registered before any state exists.
        adStateNotifier.lifecycleStates.getOrPut(adId) {
            LifecycleState()
        }.wait {
            cpuExecutor {
                listener.onAdImpression()
            }
        }

        bind(adStateNotifier.clickRelay, adId) {
            cpuExecutor {
                listener.onAdClicked()
            }
        }
        bind(adStateNotifier.failedRelay, adId) {
            cpuExecutor {
                listener.onAdFailed(it.message)
            }
        }
    }
}
