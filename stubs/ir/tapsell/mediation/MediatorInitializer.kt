// Stand-in for the Tapsell mediation's start (missing from the copy), named by the "Mediator"
// component descriptor: it registers the mediator component and builds the components of the ad
// network adapters in this build (AdapterRegistry.descriptors). Once the SDK config is fetched it
// schedules the ad-network config and default waterfall requests (the copy's Schedule* actions);
// once the server has enabled the app's networks (Mediator.enableAdNetworks), each enabled network
// whose adapter is here is initialized with its config and its adapters are registered, which makes
// the mediation ready.
package ir.tapsell.mediation

import android.content.Context
import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.internal.init.TapsellComponentInitializer
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry as NetworkAdapters
import ir.tapsell.mediation.adnetwork.adapter.init.AdNetworkInitializationListener
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.di.MediatorComponent

internal class MediatorComponentImpl : MediatorComponent {
    override fun mediatorContext() = MediatorContextHolder.get()
    override fun gdprConsentManager() = GdprConsentManagerHolder.get()
}

internal class MediatorInitializer : TapsellComponentInitializer() {
    private val adapterInitializers = mutableListOf<AdapterInitializer<*>>()

    override fun preInitialize(context: Context) {
        val core = TapsellInternals.getComponent(CoreComponent::class.java) ?: throw ComponentNotAvailableException("Core")
        CoreComponentHolder.coreComponent = core
        val mediator = MediatorComponentImpl()
        TapsellInternals.registerComponent(MediatorComponent::class.java, mediator)
        AppLifecycleMonitorHolder.get()
        for (descriptor in AdapterRegistry.descriptors) {
            val initializer = descriptor.newInitializer() as AdapterInitializer<*>? ?: continue
            try {
                initializer.start(core, mediator)
                adapterInitializers += initializer
            } catch (e: Exception) {
                Tlog.error(LogTag.T_MEDIATOR, LogTag.T_ADAPTER, "Ad network adapter could not be started", e, "AdNetwork" to descriptor.name)
            }
        }
    }

    override fun postInitialize(context: Context) {
        val core = CoreComponentHolder.coreComponent
        val mediator = MediatorProvider().get()
        core.coreLifecycle().waitForConfigFetchResult {
            ScheduleAdNetworksConfigRequest(mediator)()
            ScheduleDefaultWaterfallsRequest(MediatorContextHolder.get())()
        }
        LifecycleStatesHolder.get().state.wait {
            cpuExecutor { initializeAdapters(context, mediator) }
        }
    }

    private fun initializeAdapters(context: Context, mediator: Mediator) {
        val registry = mediator.adapterProvider
        for (name in registry.activeAdNetworks.distinct()) {
            val initializer = adapterInitializers.firstOrNull { it.getAdNetwork() == name } ?: continue
            val config = mediator.adNetworks.first { it.name == name }
            try {
                initializer.initialize(context, config, object : AdNetworkInitializationListener {
                    override fun onSuccess(registry: NetworkAdapters) = cpuExecutor {
                        mediator.adapterProvider.register(registry)
                        mediator.adapterProvider.updateInitializationState()
                    }

                    override fun onFailure(message: String) =
                        Tlog.error(LogTag.T_MEDIATOR, LogTag.T_ADAPTER, "Ad network could not be initialized", "AdNetwork" to name, "Message" to message)
                })
            } catch (e: Exception) {
                Tlog.error(LogTag.T_MEDIATOR, LogTag.T_ADAPTER, "Ad network could not be initialized", e, "AdNetwork" to name)
            }
        }
    }
}
