/*
 * Builds a BillboardController on the first get() and returns that same object afterwards. Its
 * notifier, config source and repository are read from their holders, and each is created and
 * stored in its holder first if missing. Any other code that reads those holders therefore gets
 * the same objects the controller uses.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.di.Provider

internal object BillboardControllerProvider : Provider<BillboardController> {
    /**
     * Because this is a public lateinit, assigning it before the first get() makes get() return
     * that object and skip construction.
     */
    lateinit var instance: BillboardController

    override fun get(): BillboardController {
        if (!::instance.isInitialized) {
            val context = CoreComponentHolder.coreComponent.context()
            // Dependencies are created lazily and shared through their holders
            if (AdStateNotifierHolder.instance == null) {
                AdStateNotifierHolder.instance = AdStateNotifier()
            }
            val notifier = AdStateNotifierHolder.instance!!
            if (ConfigSourceHolder.instance == null) {
                // The config source is copied over from the config component's instance.
                ConfigSourceHolder.instance = ConfigComponentHolder.instance.configSource
            }
            val configSource = ConfigSourceHolder.instance!!
            if (BillboardRepositoryHolder.instance == null) {
                val storage = CoreComponentHolder.coreComponent.tapsellStorage()
                val moshi = CoreComponentHolder.coreComponent.tapsellMoshi()
                // The repository is built on the core component's storage and Moshi instances.
                BillboardRepositoryHolder.instance = BillboardRepository(storage, moshi)
            }
            val repository = BillboardRepositoryHolder.instance!!
            instance = BillboardController(context, notifier, configSource, repository)
        }
        return instance
    }
}
