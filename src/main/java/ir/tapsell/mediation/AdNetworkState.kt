/*
 * Holds a mutable fill state for one named ad network, starting idle; equality and hashing compare
 * both the name and the current state.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

internal class AdNetworkState(val name: AdNetwork.Name) {
    var state: FillState = FillState.FillIdle

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdNetworkState) return false

        if (name != other.name) return false
        if (state != other.state) return false

        return true
    }

    /**
     * The hash changes whenever state is reassigned, for example when moving from FillIdle to
     * Filled.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdNetworkState(name=$name, state=$state)"
    }
}
