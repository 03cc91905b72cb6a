/*
 * Records which ad networks are enabled for this run and pushes that choice to the adapter
 * provider before completing the mediator lifecycle state.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.PersistedList
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

class Mediator(
    val coreLifecycle: CoreLifecycle,
    val mediatorLifecycle: LifecycleStates,
    val networkCourier: NetworkCourier,
    val taskScheduler: TaskScheduler,
    val adapterProvider: AdapterProvider,
    val tapsellConfig: CoreConfig,
    tapsellStorage: TapsellStorage
) {

    private val enabledAdNetworksStore =
        tapsellStorage.createStoredList("enabled_ad_networks", AdNetworkConfig::class.java)

    var adNetworks = listOf<AdNetworkConfig>()

    /**
     * The given persisted list becomes the current list, replacing any earlier one.
     */
    fun enableAdNetworks(adNetworks: PersistedList<AdNetworkConfig>) {
        this.adNetworks = adNetworks

        Tlog.debug(
            LogTag.T_MEDIATOR, "Enabled adNetworks for the current application run.",
            "adNetworks" to adNetworks.map { it.name }
        )

        // Update enabled ad-networks
        adapterProvider.enabledAdNetworks = this.adNetworks.map { it.name }
        // Only networks that are both enabled and present in the initializer's value are added to
        // the active set, e.g. enabled {A, B} with initializer {B, C} adds B.
        adapterProvider.activeAdNetworks += adapterProvider.enabledAdNetworks.intersect(
            adapterProvider.initializer.value
        )
        adapterProvider.updateInitializationState()

        // Completed last, so it follows the adapter provider updates.
        mediatorLifecycle.state.complete()
    }
}
