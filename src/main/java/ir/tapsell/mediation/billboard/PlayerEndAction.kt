/*
 * As a no-argument callback, completes the player's ended signal.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.utils.media.Player

class PlayerEndAction(private val player: Player) : () -> Unit {
    override fun invoke() {
        player.ended.complete()
    }
}
