/*
 * Holds one adapter per ad type for a single ad network, built by chaining withType calls after
 * for_.
 */
package ir.tapsell.mediation.adnetwork.adapter

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork

internal class AdapterRegistry private constructor(
    val adNetwork: AdNetwork.Name,
    val adapters: MutableMap<AdType, Adapter> = mutableMapOf()
) {

    companion object {
        fun for_(adNetwork: AdNetwork.Name): AdapterRegistry {
            return AdapterRegistry(adNetwork)
        }
    }

    /**
     * An adapter whose own type differs from the key is logged and skipped, and the registry is
     * returned unchanged; a second adapter for the same type replaces the first.
     */
    fun withType(type: AdType, adapter: Adapter): AdapterRegistry {
        if (type != adapter.type) {
            Tlog.error(
                LogTag.T_MEDIATOR,
                LogTag.T_ADAPTER,
                "Provided adapter in registry does not have a valid type",
                "Expected" to type,
                "Provided" to adapter.type
            )
            return this
        }
        adapters[type] = adapter
        return this
    }
}
