/*
 * Returns its argument unchanged, as a Boolean-to-Boolean function.
 */
package ir.tapsell.session

internal object UnboxBoolean : (Boolean) -> Boolean {

    override fun invoke(bool: Boolean) = bool

}
