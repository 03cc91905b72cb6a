/*
 * Holds a DeferredAction and a string, and calls the action with that string when invoked.
 */
package ir.tapsell.core

internal class DeferredStringActionCopy(
    private val action: DeferredAction,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        action(value)
    }
}
