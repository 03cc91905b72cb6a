/*
 * Binds a string to a DeferredAction so it can run later as a no-argument callback.
 */
package ir.tapsell.core

internal class DeferredStringAction(
    private val action: DeferredAction,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        action(value)
    }
}
