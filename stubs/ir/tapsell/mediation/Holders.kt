// Stand-ins for the Tapsell mediation's DI holders (missing from the copy): each keeps the one
// shared instance, made on first use from the core component that the mediation's start sets.
package ir.tapsell.mediation

import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.utils.ApplicationInfoHelper
import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.time.DeviceTimeProvider
import ir.tapsell.mediation.time.DeviceTimeProvider_Provider

object CoreComponentHolder {
    var instance: CoreComponent? = null
    var coreComponent: CoreComponent
        get() = instance ?: throw TapsellException("Tapsell mediation has not been started")
        set(value) {
            instance = value
        }
}

/** A holder whose instance is made by [make] on first use. */
abstract class SingletonHolder<T : Any>(private val make: () -> T) : Provider<T> {
    @Volatile
    var instance: T? = null

    override fun get(): T = instance ?: synchronized(this) { instance ?: make().also { instance = it } }
}

internal object LifecycleStatesHolder : SingletonHolder<LifecycleStates>({ LifecycleStates() })

internal object AdNetworkSelectorHolder : SingletonHolder<AdapterProvider>({ AdapterProvider(LifecycleStatesHolder.get()) })

internal object AdapterRegistryHolder : Provider<AdapterProvider> {
    override fun get() = AdNetworkSelectorHolder.get()
}

internal object AppLifecycleMonitorHolder : SingletonHolder<AppLifecycleMonitor>({ AppLifecycleMonitor(CoreComponentHolder.coreComponent.context()) })

internal object ContextNetworkInfoHolder : SingletonHolder<ContextNetworkInfo>({ ContextNetworkInfo(CoreComponentHolder.coreComponent.context()) })

internal object RequestStateHolderHolder : SingletonHolder<RequestStateHolder>({ RequestStateHolder() })

internal object TimeSourceProvider : Provider<DeviceTimeProvider> {
    override fun get() = DeviceTimeProvider_Provider.get()
}

internal object NetworkCourierProvider : SingletonHolder<NetworkCourier>({
    val core = CoreComponentHolder.coreComponent
    NetworkCourier(core.tapsellConfig(), core.tapsellMoshi(), ir.tapsell.core.network.ServiceGenerator(core.okhttpClient()))
})

internal object MediatorContextHolder : SingletonHolder<MediatorContext>({
    val core = CoreComponentHolder.coreComponent
    MediatorContext(
        core.coreLifecycle(), NetworkCourierProvider.get(), core.taskScheduler(), LifecycleStatesHolder.get(),
        core.tapsellConfig(), core.tapsellStorage()
    )
})

internal object ReportManagerHolder : SingletonHolder<ReportManager>({
    val core = CoreComponentHolder.coreComponent
    ReportManager(core.tapsellConfig(), core.taskScheduler())
})

internal object UserConsentStorageHolder : SingletonHolder<UserConsentStorage>({
    UserConsentStorage(CoreComponentHolder.coreComponent.tapsellStorage())
})

internal object GdprConsentManagerHolder : SingletonHolder<GdprConsentManager>({
    val context = CoreComponentHolder.coreComponent.context()
    GdprConsentManager(context, UserConsentStorageHolder.get(), ApplicationInfoHelper(context))
})
