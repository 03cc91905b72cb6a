// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.di.Provider and FieldsInjector
// (missing from the copy).
package ir.tapsell.core.utils.common.di

/** Implementers override one of get() and provide(); callers use either name. */
interface Provider<T> {
    fun get(): T = provide()
    fun provide(): T = get()
}

interface FieldsInjector<T> {
    fun inject(instance: T)
}
