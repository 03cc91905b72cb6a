/*
 * Lazily builds one shared NativeAdShowCourier from the other providers on the first get call.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.session.lifecycle.AppLifecycleNotifier_Provider

internal object NativeAdShowCourierProvider : Provider<NativeAdShowCourier> {

    /**
     * Set on the first get; later calls return this instance without rebuilding its dependencies.
     */
    private lateinit var instance: NativeAdShowCourier

    override fun get(): NativeAdShowCourier {
        if (!::instance.isInitialized) {
            instance = NativeAdShowCourier(
                adsHolder = AdsHolderProvider.get(),
                onboardAdsHolder = PageAdFactoryProvider.get(),
                stateNotifier = AdStateNotifierProvider.get(),
                nativeAdResolver = AdLookupProvider.get(),
                appLifecycleNotifier = AppLifecycleNotifier_Provider.get(),
            )
        }
        return instance
    }
}
