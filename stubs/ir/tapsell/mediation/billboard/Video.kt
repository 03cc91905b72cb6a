// Stand-ins for the Tapsell SDK billboard's video listeners missing from the copy: what a video
// element's player tells it (its state, its progress, its first frame).
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.utils.media.Player

/** The element's failure when playback fails; a log of each new state. */
internal class VideoElementStateListener(private val element: VideoElement) : (Player.State) -> Unit {
    override fun invoke(state: Player.State) {
        Tlog.trace(BillboardLogTags.TAG, BillboardLogTags.SUB_TAG, "Video player state changed", "Tag" to element.tag, "State" to state.name)
    }
}

/** Playback progress goes to the ad's progress relay (progress elements, countdown texts). */
internal class VideoElementPlaybackListener(element: VideoElement) : (Player.PlaybackProgress) -> Unit by ProgressUpdateHandler(element)

/** The first rendered frame takes the placeholder off the video. */
internal class PlayerViewCallback(private val playerView: BillboardPlayerView) : () -> Unit {
    override fun invoke() = playerView.removePlaceholder()
}
