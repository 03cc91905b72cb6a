/*
 * Lazily builds one AdEventManager and caches it in eventManager, so later get calls return the
 * same instance. On the first call it takes the task scheduler, storage and Moshi from the core
 * component and the courier from DependencyFactory. It reuses the shared billboard config,
 * notifier and config source from their holders, or creates and stores any that are missing, then
 * passes them all in with a device time provider.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.billboard.ad.event.AdEventManager
import ir.tapsell.mediation.time.DeviceTimeProvider_Provider

internal object AdEventManagerProvider : Provider<AdEventManager> {
    /**
     * Null until the first get. Setting it beforehand makes get return that instance without
     * building anything.
     */
    var eventManager: AdEventManager? = null

    override fun get(): AdEventManager {
        return eventManager ?: run {
            val taskScheduler = CoreComponentHolder.coreComponent.taskScheduler()
            val courier = DependencyFactory.get()
            // Missing shared instances are created and stored in their holders, so other
            // components reuse the same config, notifier and config source.
            val eventConfig = BillboardRepositoryHolder.instance ?: run {
                val storage = CoreComponentHolder.coreComponent.tapsellStorage()
                val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                BillboardConfig(storage, moshi).also { BillboardRepositoryHolder.instance = it }
            }
            val notifier = AdStateNotifierHolder.instance ?: AdStateNotifier().apply { AdStateNotifierHolder.instance = this }
            val configSource = ConfigSourceHolder.instance
                ?: AppConfigHolder.instance.configSource.also { ConfigSourceHolder.instance = it }
            val eventManager = AdEventManager(
                taskScheduler,
                courier,
                eventConfig,
                notifier,
                configSource,
                DeviceTimeProvider_Provider.get(),
                CoreComponentHolder.coreComponent.tapsellMoshi(),
                CoreComponentHolder.coreComponent.tapsellStorage()
            )
            // Cached so that later calls return this same manager.
            this.eventManager = eventManager
            eventManager
        }
    }
}
