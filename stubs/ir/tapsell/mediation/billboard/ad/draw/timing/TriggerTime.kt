// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime (missing
// from the copy): when a page or element event happens, as the ad server's JSON gives it. An exact
// time counts from the page's start; an element-relative one from another element's appear,
// disappear or click; a video-relative one from a video element's playback. Each has the id that
// TriggerScheduler keeps its pending task under.
package ir.tapsell.mediation.billboard.ad.draw.timing

import ir.tapsell.core.utils.common.Time

sealed class TriggerTime {
    abstract val id: String

    data class Exact(override val id: String, val delay: Time) : TriggerTime()

    data class ElementRelative(
        override val id: String,
        val tag: String,
        val event: ElementEvent,
        val delay: Time
    ) : TriggerTime() {
        enum class ElementEvent { APPEAR, DISAPPEAR, CLICK }
    }

    data class VideoRelative(override val id: String, val tag: String, val position: PlaybackPosition) : TriggerTime() {
        sealed class PlaybackPosition {
            /** Playback reached its end; [delay] after that. */
            data class Complete(val delay: Time) : PlaybackPosition()
            /** Playback ended or was stopped for good. */
            object Finish : PlaybackPosition()
            /** The player became ready. */
            object Ready : PlaybackPosition()
            /** Playback reached [time] from its start. */
            data class Start(val time: Time) : PlaybackPosition()
            /** Playback was stopped. */
            object Stop : PlaybackPosition()
        }
    }
}
