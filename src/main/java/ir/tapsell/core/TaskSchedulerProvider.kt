/*
 * Lazily builds the single TaskScheduler from the app context, CoreLifecycle and TapsellStorage,
 * and caches it in the companion object. Each dependency comes from a shared holder and is created
 * only when that holder is empty. HttpClientProvider and TapsellComponentsProvider use the same
 * holders, so they all end up with one storage, one lifecycle and one Moshi instance, whichever
 * provider runs first.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.task.TaskScheduler
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.di.Provider

internal class TaskSchedulerProvider : Provider<TaskScheduler> {
    companion object {
        private var instance: TaskScheduler? = null
    }

    override fun get(): TaskScheduler {
        if (instance == null) {
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = ContextComponentHolder.instance.context
            }
            val context = AppContextHolder.instance!!

            if (CoreLifecycleHolder.instance == null) {
                CoreLifecycleHolder.instance = CoreLifecycle()
            }
            val lifecycle = CoreLifecycleHolder.instance!!

            // TapsellStorage is built from TapsellMoshi and the context, so Moshi is filled in
            // first.
            if (TapsellStorageHolder.instance == null) {
                if (TapsellMoshiHolder.instance == null) {
                    TapsellMoshiHolder.instance = TapsellMoshi()
                }
                val moshi = TapsellMoshiHolder.instance!!
                if (AppContextHolder.instance == null) {
                    AppContextHolder.instance = ContextComponentHolder.instance.context
                }
                val storageContext = AppContextHolder.instance!!
                TapsellStorageHolder.instance = TapsellStorage(moshi, storageContext)
            }
            val storage = TapsellStorageHolder.instance!!

            instance = TaskScheduler(
                context,
                lifecycle,
                storage
            )
        }
        return instance!!
    }
}
