/*
 * Lazily builds a single TapsellClock. It first fills the shared holders for the cache storage,
 * cache provider and trusted-clock initializer when they are empty, and reuses any holder instance
 * that already exists.
 */
package ir.tapsell.clock

import ir.tapsell.core.utils.common.di.Provider

object TapsellClockProvider : Provider<TapsellClock> {
    private var instance: TapsellClock? = null

    override fun get(): TapsellClock {
        if (instance == null) {

            // create clock cacher
            if (ClockProviderHolder.instance == null) {
                // Storage is created only while the provider holder is empty, because the provider
                // is its only user here.
                if (ClockCacheStorageHolder.instance == null) {
                    ClockCacheStorageHolder.instance = ClockCacheStorage(coreComponent.tapsellStorage())
                }
                // The !! holds because the storage holder was filled just above if it was empty.
                ClockProviderHolder.instance = ClockCacheProvider(ClockCacheStorageHolder.instance!!)
            }

            // init trusted clock initializer
            if (TrustedClockHolder.instance == null) {
                TrustedClockHolder.instance = TrustedClockInitializer(coreComponent.context())
            }

            // create clock instance
            instance = TapsellClock(
                tapsellClockProvider = ClockProviderHolder.instance!!,
                trustedClock = TrustedClockHolder.instance!!
            )
        }

        return instance!!
    }

}
