/*
 * Lazily creates one CoreConfig and returns it on later calls. Along the way it builds the
 * TapsellMoshi and TapsellStorage it needs and stores them in their holder objects, so other
 * providers reuse the same instances.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.di.Provider

object CoreConfigProvider : Provider<CoreConfig> {
    private var instance: CoreConfig? = null
    override fun get(): CoreConfig {
        if (instance == null) {
            if (TapsellMoshiHolder.instance == null) TapsellMoshiHolder.instance = TapsellMoshi()
            val tapsellMoshi = TapsellMoshiHolder.instance!!

            if (TapsellStorageHolder.instance == null) {
                if (TapsellMoshiHolder.instance == null) {
                    TapsellMoshiHolder.instance = TapsellMoshi()
                }
                val storageMoshi = TapsellMoshiHolder.instance!!
                // The app context is copied from AppContainer on first need, so
                // AppContainer.instance must be set before the first get, or the !! throws.
                if (AppContextHolder.context == null) {
                    AppContextHolder.context = AppContainer.instance!!.context
                }
                val context = AppContextHolder.context!!
                TapsellStorageHolder.instance =
                    TapsellStorage(storageMoshi, context)
            }
            val tapsellStorage = TapsellStorageHolder.instance!!

            instance = CoreConfig(tapsellMoshi, tapsellStorage)
        }
        return instance!!
    }

}
