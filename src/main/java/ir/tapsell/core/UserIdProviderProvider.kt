/*
 * Lazily builds one UserIdProvider from a CoreLifecycle, UserIdStore, task scheduler and
 * CoreConfig, then returns that instance on later calls. Missing shared pieces are created in
 * dependency order (Moshi, then context, then storage, then the store) and kept in their holder
 * objects. This way CoreConfigProvider and other providers reuse the same TapsellMoshi and
 * TapsellStorage.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.user.UserIdProvider
import ir.tapsell.core.utils.common.di.Provider

object UserIdProviderProvider : Provider<UserIdProvider> {
    private var instance: UserIdProvider? = null
    override fun get(): UserIdProvider {
        if (instance == null) {
            if (CoreLifecycleHolder.instance == null) {
                CoreLifecycleHolder.instance = CoreLifecycle()
            }
            val coreLifecycle = CoreLifecycleHolder.instance!!
            if (UserIdStoreHolder.instance == null) {
                if (TapsellStorageHolder.instance == null) {
                    if (TapsellMoshiHolder.instance == null) {
                        TapsellMoshiHolder.instance = TapsellMoshi()
                    }
                    val tapsellMoshi = TapsellMoshiHolder.instance!!
                    if (AppContextHolder.context == null) {
                        // Requires AppContainer.instance to be set when neither the store nor the
                        // storage exists yet, or the !! throws.
                        AppContextHolder.context = AppContainer.instance!!.context
                    }
                    val context = AppContextHolder.context!!
                    TapsellStorageHolder.instance =
                        TapsellStorage(tapsellMoshi, context)
                }
                val tapsellStorage = TapsellStorageHolder.instance!!
                UserIdStoreHolder.instance = UserIdStore(tapsellStorage)
            }
            val userIdStore = UserIdStoreHolder.instance!!
            // A fresh TaskSchedulerProvider is constructed here, while the config comes from the
            // shared CoreConfigProvider object.
            val scheduler = TaskSchedulerProvider().get()
            val config = CoreConfigProvider.get()
            instance = UserIdProvider(coreLifecycle, userIdStore, scheduler, config)
        }

        return instance!!
    }

}
