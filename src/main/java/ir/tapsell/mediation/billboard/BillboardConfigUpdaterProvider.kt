/*
 * Hands out a single BillboardConfigUpdater, wired from the core component and from a
 * BillboardConfig shared through BillboardRepositoryHolder.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider

/**
 * Lazily builds one BillboardConfigUpdater on the first get() and returns that same instance on
 * every later call.
 */
internal object BillboardConfigUpdaterProvider : Provider<BillboardConfigUpdater> {
    /**
     * Checked with isInitialized before use; reading it uninitialised would throw.
     */
    private lateinit var instance: BillboardConfigUpdater

    override fun get(): BillboardConfigUpdater {
        if (!::instance.isInitialized) {
            // The dependencies are fetched from the core component only on the first call, when
            // the updater is built.
            val scheduler = CoreComponentHolder.coreComponent().taskScheduler()
            val networkCourier = DependencyFactory.networkCourier()
            // Reuses the BillboardConfig already in BillboardRepositoryHolder, creating and
            // storing one only when it is null, so all callers share one config.
            if (BillboardRepositoryHolder.instance == null) {
                val storage = CoreComponentHolder.coreComponent().tapsellStorage()
                val moshi = CoreComponentHolder.coreComponent().tapsellMoshi()
                val config = BillboardConfig(storage, moshi)
                BillboardRepositoryHolder.instance = config
            }
            // Never null here, because the branch above assigns it whenever it was null.
            val billboardConfig = BillboardRepositoryHolder.instance!!
            // The updater keeps the config it is given here, so later changes to
            // BillboardRepositoryHolder.instance don't reach this instance.
            instance = BillboardConfigUpdater(
                taskScheduler = scheduler,
                networkCourier = networkCourier,
                billboardConfig = billboardConfig,
                coreLifecycle = (CoreComponentHolder.coreComponent().coreLifecycle()),
                userIdProvider = CoreComponentHolder.coreComponent().userIdProvider()
            )
        }
        return instance
    }
}
