/*
 * Builds the AdRequestLoader once and caches it, assembling its dependencies bottom-up: notifier,
 * state tracker, load repository, then loading components. Each layer reuses its provider's stored
 * instance, or creates one and stores it.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider
import ir.tapsell.mediation.billboard.ad.load.AdLoadRepository

internal class AdRequestLoaderProvider : Provider<AdRequestLoader> {
    companion object {
        private var instance: AdRequestLoader?= null
    }

    override fun get(): AdRequestLoader =
        instance ?: AdRequestLoader(
            AdLoadingComponentsProvider.instance ?: AdLoadingComponents(
                BillboardAdFetcherProvider.get(),
                AdLoadRepositoryProvider.instance ?: AdLoadRepository(
                    AdStateTrackerProvider.instance ?: AdStateTracker(
                        AdStateNotifierProvider.instance
                            ?: AdStateNotifier().also { AdStateNotifierProvider.instance = it }
                    ).also { AdStateTrackerProvider.instance = it }
                ).also { AdLoadRepositoryProvider.instance = it }
            ).also { AdLoadingComponentsProvider.instance = it }
        ).also { instance = it }
}
