/*
 * Reports each playback exception from the player to the element as a failed show.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.utils.media.Player

internal class PlaybackErrorHandler(private val element: VideoElement) : (Player.PlaybackException) -> Unit {
    override fun invoke(exception: Player.PlaybackException) {
        element.onShowFailed(exception)
    }
}
