/*
 * Turns each progress report from the player into a ProgressInfo tagged with the element's ad id.
 * It logs a trace line and then pushes the info through the progress relay of the ad state
 * notifier, which it reaches through the element's config.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.utils.media.Player

internal class ProgressUpdateHandler(private val element: VideoElement) :
    (Player.PlaybackProgress) -> Unit {
    override fun invoke(progress: Player.PlaybackProgress) {
        val progressNotifier = element.config
        val adId = element.adId

        val notifier = progressNotifier.adStateNotifier
        Tlog.trace(
            BillboardLogTags.PROGRESS,
            LogTag.T_SHOW,
            "Triggering ad progress update",
        )

        notifier.progressRelay.accept(
            ProgressInfo(
                adId = adId,
                position = progress,
            ),
        )
    }
}
