/*
 * Pairs an ad id with a Player playback progress snapshot.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.utils.media.Player

internal data class ProgressInfo(val adId: String, val position: Player.PlaybackProgress)
