/*
 * Lazily builds one OkHttpClient and caches it in the companion object, so later calls on any
 * HttpClientProvider return that same client. On first use it fills the shared holders it needs
 * (app context, TapsellMoshi, TapsellStorage, UserIdStore), but only those that are still empty,
 * so other providers reuse the same objects. The client runs its calls on ioExecutor() and takes
 * its interceptors from ClientInterceptorsHolder in list order.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.internal.ioExecutor
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.di.Provider
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class HttpClientProvider : Provider<OkHttpClient> {
    companion object {
        private var instance: OkHttpClient? = null
    }

    override fun get(): OkHttpClient {
        if (instance == null) {
            val clientInterceptors = ClientInterceptorsHolder.instance

            // Shared dependencies are created on first use
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = ContextComponentHolder.instance.context
            }
            val context = AppContextHolder.instance!!

            // UserIdStore needs TapsellStorage, which in turn needs TapsellMoshi and the context.
            // They are therefore created from the innermost dependency outward.
            if (UserIdStoreHolder.instance == null) {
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
                UserIdStoreHolder.instance = UserIdStore(TapsellStorageHolder.instance!!)
            }
            val userIdStore = UserIdStoreHolder.instance!!

            // Passing ioExecutor() to the Dispatcher makes asynchronous calls run on that
            // executor's threads.
            val builder = OkHttpClient.Builder()
                .dispatcher(
                    Dispatcher(
                        ioExecutor()
                    )
                )

            clientInterceptors
                .create(context, userIdStore)
                .forEach(builder::addInterceptor)

            instance = builder.build()
        }
        return instance!!
    }
}
