// Stand-in for the Tapsell mediation's ir.tapsell.mediation.adnetwork.adapter.init.
// {AdapterInitializer, AdNetworkInitializationListener} (missing from the copy): an ad network's
// adapter is started in two steps. At the SDK's start its component is built and registered
// (start); once the server has enabled the network for the app, initialize() gets the network's
// config and hands the network's adapters to the listener.
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.di.MediatorComponent

internal interface AdNetworkInitializationListener {
    fun onSuccess(registry: AdapterRegistry)
    fun onFailure(message: String)
}

internal abstract class AdapterInitializer<T : Any> {
    lateinit var component: T

    abstract fun getAdNetwork(): AdNetwork.Name

    abstract fun getComponentType(): Class<T>

    abstract fun buildComponent(core: CoreComponent, mediator: MediatorComponent): T

    abstract fun initialize(context: Context, config: AdNetworkConfig, listener: AdNetworkInitializationListener)

    fun start(core: CoreComponent, mediator: MediatorComponent) {
        component = buildComponent(core, mediator)
        TapsellInternals.registerComponent(getComponentType(), component)
    }
}
