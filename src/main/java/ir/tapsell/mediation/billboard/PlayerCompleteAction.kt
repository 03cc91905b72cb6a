/*
 * As a no-argument callback, completes the player's completed signal.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.utils.media.Player

class PlayerCompleteAction(private val player: Player) : () -> Unit {
    override fun invoke() {
        player.completed.complete()
    }
}
