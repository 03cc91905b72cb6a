/*
 * Maps a boolean to its opposite, as a one-argument function.
 */
package ir.tapsell.session

internal object NegateBoolean : (Boolean) -> Boolean {

    override fun invoke(bool: Boolean) = !bool

}
