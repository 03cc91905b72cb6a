/*
 * Wraps resetPlayerView as a no-argument action bound to one player view.
 */
package ir.tapsell.mediation.billboard

class PlayerViewResetAction(private val playerView: BillboardPlayerView) : () -> Unit {
    override fun invoke() {
        resetPlayerView(playerView)
    }
}
