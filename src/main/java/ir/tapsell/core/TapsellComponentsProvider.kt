/*
 * Lazily builds the single TapsellComponents bundle and caches it in the companion object. The
 * task scheduler and user id provider come from their own providers. NetworkCourier and
 * CoreLifecycle are created only when their shared holders are empty, so objects already built by
 * other providers are reused.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.network.ServiceGenerator
import ir.tapsell.core.utils.common.di.Provider

internal class TapsellComponentsProvider : Provider<TapsellComponents> {
    companion object {
        private var instance: TapsellComponents? = null
    }

    override fun get(): TapsellComponents {
        if (instance == null) {
            val taskScheduler = TaskSchedulerProvider().get()

            // The HTTP client is built only if no ServiceGenerator exists yet. NetworkCourier then
            // combines device info, config, Moshi and that generator.
            if (NetworkCourierHolder.instance == null) {
                val deviceInfoModelProvider = DeviceInfoModelProviderProvider().get()
                val courierConfig = CoreConfigProvider.get()
                if (TapsellMoshiHolder.instance == null) {
                    TapsellMoshiHolder.instance = TapsellMoshi()
                }
                val moshi = TapsellMoshiHolder.instance!!
                if (ServiceGeneratorHolder.instance == null) {
                    val client = HttpClientProvider().get()
                    ServiceGeneratorHolder.instance = ServiceGenerator(client)
                }
                val serviceGenerator = ServiceGeneratorHolder.instance!!
                NetworkCourierHolder.instance =
                    NetworkCourier(deviceInfoModelProvider, courierConfig, moshi, serviceGenerator)
            }
            val networkCourier = NetworkCourierHolder.instance!!

            val config = CoreConfigProvider.get()

            // This uses the same CoreLifecycleHolder as TaskSchedulerProvider, so the scheduler
            // and this bundle share one lifecycle whichever is built first.
            if (CoreLifecycleHolder.instance == null) {
                CoreLifecycleHolder.instance = CoreLifecycle()
            }
            val lifecycle = CoreLifecycleHolder.instance!!

            val userIdProvider = UserIdProviderProvider.get()

            instance = TapsellComponents(
                taskScheduler,
                networkCourier,
                config,
                lifecycle,
                userIdProvider
            )
        }
        return instance!!
    }
}
