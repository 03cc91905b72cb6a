/*
 * Holds the per-network fill states of one waterfall, when it began and whether it has filled, and
 * decides when the waterfall is done.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.now
import ir.tapsell.mediation.adnetwork.AdNetwork

internal class WaterfallState(val adNetworkStates: List<AdNetworkState>) {

    /**
     * Taken once, when the waterfall is constructed.
     */
    val createdAt = now()
    var filled = false

    fun getAdNetworkState(adNetwork: AdNetwork.Name): AdNetworkState? {
        // Uses the first state whose network matches. Returns null if the network is not in this
        // waterfall.
        return adNetworkStates.firstOrNull { it.name == adNetwork }
    }

    // Complete when no network is still filling and, unless already filled, none is left idle.
    fun isComplete(): Boolean {
        // Example: with no Pending state, a FillIdle state keeps it incomplete while filled is
        // false, and no longer matters once filled is true; an empty list is always complete.
        return adNetworkStates
            .firstOrNull { it.state is FillState.Pending } == null &&
                (filled || adNetworkStates
                    .firstOrNull {
                        it.state is FillState.FillIdle
                    } == null)
    }
}
