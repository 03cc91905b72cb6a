// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.di.Provider and FieldsInjector
// (missing from the copy).
package ir.tapsell.core.utils.common.di

interface Provider<T> {
    fun get(): T
}

interface FieldsInjector<T> {
    fun inject(instance: T)
}
