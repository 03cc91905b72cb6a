/*
 * Read-only delegate that calls the source provider on every read but reruns the transformer only
 * when the comparator says the new source differs from the last one.
 */
package ir.tapsell.core

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CachedProperty<S, T>(
    private val sourceProvider: () -> S,
    private val transformer: (S) -> T,
    private val comparator: (S, S) -> Boolean
) : ReadOnlyProperty<Any?, T> {

    private var hasCachedValue: Boolean = false
    private var cachedSource: S? = null
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val newSource = sourceProvider.invoke()
        // The first read skips the comparator, since nothing is cached yet.
        if (!hasCachedValue || !comparator(cachedSource as S, newSource)) {
            cachedSource = newSource
            cachedValue = transformer(newSource)
            hasCachedValue = true
        }
        return cachedValue as T
    }
}
