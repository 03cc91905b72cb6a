/*
 * Tracks which adapters each ad network has registered, and answers for a network and ad type
 * whether an ad can be served or why not. register adds adapters, and updateInitializationState
 * marks the mediator ready once any network has them. adapterState reads the registered adapters,
 * the disabled reasons and the enabled list, in that order.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.Adapter

class AdapterProvider(
    val mediatorLifecycle: LifecycleStates
) {

    // All ad-networks that are enabled for the current application run.
    lateinit var enabledAdNetworks: List<AdNetwork.Name>

    // Enabled ad-networks that are also supported.
    val activeAdNetworks: MutableList<AdNetwork.Name> = mutableListOf()

    /**
     * An ad network may have several adapters. Lookup picks the first one whose type matches.
     */
    private val adapters: MutableMap<AdNetwork.Name, MutableList<Adapter>> = mutableMapOf()

    /**
     * Explains why a network has no adapter; adapterState checks this only when no adapters are
     * registered for that network.
     */
    private val disabledReasons: MutableMap<AdNetwork.Name, String> = mutableMapOf()

    // Supported ad-networks, resolved lazily.
    val initializer = lazy { SupportedAdNetworks.supportedAdNetworks }

    init {
        // Runs once the ready state completes, logging the networks that had adapters at that
        // moment.
        mediatorLifecycle.waitUntilReady {
            Tlog.info.message("Adapter registration completed")
                .withTags(LogTag.T_MEDIATOR, LogTag.T_ADAPTER)
                .withData("Available Adapters", adapters.keys)
                .forceLogCatLogDataInclusion()
                .log()
        }
    }

    /**
     * Check order matters: registered adapters first, then a disabled reason, then the enabled
     * list. This throws if enableAdNetworks has not assigned enabledAdNetworks yet.
     */
    fun adapterState(name: AdNetwork.Name, type: AdType): AdapterState {

        // Example: a network with only a banner adapter that is asked for a rewarded ad gives
        // AdTypeNotSupported, and its disabled reason and enabled status are never read.
        adapters[name]?.let { registered ->
            // The ad-network has adapters, but maybe none for this ad type
            return registered.firstOrNull { it.type == type }?.let { AdapterState.AdapterFound(it) }
                ?: AdapterState.AdTypeNotSupported
        }

        disabledReasons[name]?.let {
            return AdapterState.AdapterMissing(it)
        }

        return when {
            // Reached only for networks with no adapter and no disabled reason.
            name in enabledAdNetworks -> AdapterState.AdNetworkEnabled
            else -> AdapterState.AdNetworkDisabled
        }
    }

    internal fun register(registry: ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry) {
        // Appends, so registering the same network twice keeps both lists, and lookup returns the
        // earliest registered adapter of a type.
        adapters.getOrPut(registry.adNetwork) { mutableListOf() } += registry.adapters.values
    }

    fun updateInitializationState() {
        // readyState completes at most once, and stays incomplete while no adapter is registered.
        if (!mediatorLifecycle.readyState.isCompleted) {
            Tlog.trace(LogTag.T_MEDIATOR, "Updating adNetworks initialization state")
            // Completion is tried only here, so this has to be called again after later
            // registrations.
            if (adapters.isNotEmpty())
                mediatorLifecycle.readyState.complete()
        }
    }
}
