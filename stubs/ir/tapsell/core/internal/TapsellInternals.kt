// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.TapsellInternals (missing from the copy):
// the registry of the started components and the application key read from the manifest.
package ir.tapsell.core.internal

import java.util.concurrent.ConcurrentHashMap

object TapsellInternals {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    /** The app key (manifest meta-data ir.tapsell.mediation.APPLICATION_KEY), set at start. */
    var mediationApplicationId: String = ""

    fun <T : Any> registerComponent(type: Class<T>, component: T) {
        components[type] = component
    }

    fun <T> getComponent(type: Class<T>): T? = type.cast(components[type])
}
