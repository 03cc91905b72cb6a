// Stand-in for the Tapsell SDK's component descriptors, ir.tapsell.core.internal.init.
// {ComponentDescriptor, ComponentNotAvailableException} (missing from the copy), with the initializer
// type that a descriptor names and the list of the SDK's components that the start looks for.
package ir.tapsell.core.internal.init

import android.content.Context
import ir.tapsell.core.internal.TapsellException

open class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String>,
    val gdprClass: String?
) {
    /** A new instance of [initializerClass] (no-argument constructor), or null when the class is not in the build. */
    fun newInitializer(): Any? = try {
        Class.forName(initializerClass).getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    } catch (e: ClassNotFoundException) {
        null
    }
}

class ComponentNotAvailableException(name: String) : TapsellException("Tapsell component $name is not available")

/** Built by reflection from a descriptor's initializerClass (no-argument constructor). */
abstract class TapsellComponentInitializer {
    /** Builds and registers the component; runs for every component before any postInitialize. */
    abstract fun preInitialize(context: Context)

    /** Starts the component's work. */
    open fun postInitialize(context: Context) {}
}

object ComponentDescriptors {
    val descriptors = listOf(
        ComponentDescriptor("Core", "ir.tapsell.core.CoreInitializer", emptyList(), null),
        ComponentDescriptor("Sentry", "ir.tapsell.sentry.SentryInitializer", listOf("Core"), null),
        ComponentDescriptor("Clock", "ir.tapsell.clock.ClockInitializer", listOf("Core"), null),
        ComponentDescriptor("Session", "ir.tapsell.session.SessionInitializer", listOf("Core", "Sentry"), null),
        ComponentDescriptor("Mediator", "ir.tapsell.mediation.MediatorInitializer", listOf("Core", "Sentry"), null),
    )
}
