/*
 * Maps a video playback position to the matching registration action and posts that action on the
 * UI executor, so every player hook is attached on the UI thread. Complete adds the callback to
 * the player's complete callbacks; Finish, Ready and Stop wait on completion, readiness and
 * stopped; Start queues a timed request. Each action skips the work when the element has no player
 * at the moment it runs.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime

internal class TriggerDispatcher(
    private val position: TriggerTime.VideoRelative.PlaybackPosition,
    private val presenter: VideoElement,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (position) {
            is TriggerTime.VideoRelative.PlaybackPosition.Complete -> {
                uiExecutor(
                    RegisterEndCallback(
                        presenter,
                        callback,
                    ),
                )
            }

            TriggerTime.VideoRelative.PlaybackPosition.Finish -> {
                uiExecutor(
                    RegisterFinishCallback(
                        presenter,
                        callback,
                    ),
                )
            }

            TriggerTime.VideoRelative.PlaybackPosition.Ready -> {
                uiExecutor(RegisterReadyCallback(presenter, callback))
            }

            is TriggerTime.VideoRelative.PlaybackPosition.Start -> {
                // Start carries its own time, so the position itself is passed on and
                // PlaybackStartTrigger reads the time from it.
                uiExecutor(
                    PlaybackStartTrigger(
                        position,
                        presenter,
                        callback,
                    ),
                )
            }

            TriggerTime.VideoRelative.PlaybackPosition.Stop -> {
                uiExecutor(RegisterStopCallback(presenter, callback))
            }
        }
    }
}
