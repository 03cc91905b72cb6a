/*
 * Creates an ExoPlayer media source factory that inserts ads locally. Its providers always return
 * the given IMA ads loader and player view.
 */
@file:JvmName("PrerollMediaSourceFactories")

package ir.tapsell.mediation.adapter.legacy

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

fun createFactory(
    adsLoader: ImaAdsLoader,
    playerView: PlayerView
): DefaultMediaSourceFactory = DefaultMediaSourceFactory(playerView.context)
    .setLocalAdInsertionComponents(
        { adsLoader },
        { playerView }
    )
