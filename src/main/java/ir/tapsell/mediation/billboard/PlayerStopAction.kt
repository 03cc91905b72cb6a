/*
 * As a no-argument callback, completes the player's stopped signal.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.utils.media.Player

class PlayerStopAction(private val player: Player) : () -> Unit {
    override fun invoke() {
        player.stopped.complete()
    }
}
