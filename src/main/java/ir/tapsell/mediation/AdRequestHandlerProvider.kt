/*
 * Builds a single shared AdRequestHandler the first time get() is called and hands back that same
 * instance afterwards. Its dependencies come from the other holders and from the core component's
 * config.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.ad.request.AdRequestHandler

internal object AdRequestHandlerProvider : Provider<AdRequestHandler> {
    lateinit var instance: AdRequestHandler
    override fun get(): AdRequestHandler {
        // The isInitialized check makes construction happen once, so the holders' get() calls
        // below run only on the first request.
        if (!::instance.isInitialized) {
            instance = AdRequestHandler(
                AppLifecycleMonitorHolder.get(),
                RequestStateHolderHolder.get(),
                AdapterRegistryHolder.get(),
                ContextNetworkInfoHolder.get(),
                TimeSourceProvider.get(),
                CoreComponentHolder.coreComponent.tapsellConfig()
            )
        }
        return instance
    }
}
