// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.UpdatableConfig (missing from the copy).
package ir.tapsell.core.internal

interface UpdatableConfig {
    fun onConfigUpdate(onUpdate: () -> Unit)
    fun updateConfig()
}
