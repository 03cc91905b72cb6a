/*
 * Waits on the player's completion with the callback, and does nothing when no player exists.
 */
package ir.tapsell.mediation.billboard

internal class RegisterFinishCallback(
    private val element: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val player = element.player ?: return
        player.completion.wait(callback)
    }
}
