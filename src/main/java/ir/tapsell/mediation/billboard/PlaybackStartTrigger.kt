/*
 * Queues a timed playback request on the element's player so that the callback runs at the Start
 * position's time. Nothing is queued when the element has no player, and the position is cast to
 * Start, so any other position throws.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.utils.media.Player

internal class PlaybackStartTrigger(
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val element: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val player = element.player
        player?.let {
            Player.addRequest(
                it.pendingRequests,
                Player.PlaybackRequest(
                    time = (position as TriggerTime.VideoRelative.PlaybackPosition.Start).time,
                    callback = callback,
                ),
            )
        }
    }
}
