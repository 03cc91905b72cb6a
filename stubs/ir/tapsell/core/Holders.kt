// Stand-ins for the Tapsell SDK's core DI holders (missing from the copy): each keeps the one shared
// instance that the core providers fill on first use. The SDK's start sets the application context.
package ir.tapsell.core

import android.content.Context
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellStorage
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.network.ServiceGenerator

object AppContainer {
    var instance: ContextHolder? = null
}

object ContextComponentHolder {
    val instance: ContextHolder
        get() = AppContainer.instance ?: throw TapsellException("Tapsell has not been started: no application context")
}

object AppContextHolder {
    var instance: Context? = null
    var context: Context? by this::instance
}

internal object ClientInterceptorsHolder {
    val instance = ClientInterceptors()
}

object CoreLifecycleHolder {
    var instance: CoreLifecycle? = null
}

internal object NetworkCourierHolder {
    var instance: NetworkCourier? = null
}

object ServiceGeneratorHolder {
    var instance: ServiceGenerator? = null
}

object TapsellMoshiHolder {
    var instance: TapsellMoshi? = null
}

object TapsellStorageHolder {
    var instance: TapsellStorage? = null
}

object UserIdStoreHolder {
    var instance: UserIdStore? = null
}
