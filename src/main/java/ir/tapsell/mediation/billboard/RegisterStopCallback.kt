/*
 * Hands the callback to the player's stopped wait, and skips it when the element has no player.
 */
package ir.tapsell.mediation.billboard

internal class RegisterStopCallback(
    private val element: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val player = element.player
        player?.run {
            stopped.wait(callback)
        }
    }
}
