/*
 * Shows a media player's video on a SurfaceView inside an aspect-ratio frame, with a shutter view
 * covering the content until video renders. setPlayer must run on the main thread. It detaches the
 * previous player by removing this view's two listener lambdas and clearing its surface. It then
 * attaches the new player: it sets the surface, sizes the frame from the current video size and
 * registers the lambdas. Once registered, videoSizeListener refits the frame from the player's
 * video size, and shutterAction hides the shutter, or raises the frame above it when
 * keepShutterOnVideoRender is set.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.C
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout
import ir.tapsell.mediation.billboard.utils.media.Player

class BillboardPlayerView(context: Context) : FrameLayout(context) {
    private val surfaceView: SurfaceView
    private val aspectRatioFrame: AspectRatioFrameLayout
    private val shutter: View

    /**
     * When false, a player whose tracks are loaded but include no selected video track gets the
     * shutter shown over the old content.
     */
    private var keepContentOnPlayerReset = false
    private var keepShutterOnVideoRender = false
    /**
     * Held as fields so setPlayer can remove the very lambda instances it added; a fresh lambda
     * would not equal them.
     */
    private val videoSizeListener: (VideoSize) -> Unit
    private val shutterAction: () -> Unit

    private var player: Player? = null

    companion object {
        fun onSurfaceClick(v: View){

        }
    }
    init {
        surfaceView = SurfaceView(context).apply {
            // setOnClickListener makes a view clickable, so isClickable is reset to false after
            // it.
            setOnClickListener(::onSurfaceClick)
            isClickable = false
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        }

        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.player_view, this)
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        isClickable = true

        aspectRatioFrame = findViewById<AspectRatioFrameLayout>(R.id.billboard_player_content_frame).apply {
            setResizeMode(ResizeMode.FIT)
            // Index 0 puts the surface beneath the frame's other children.
            addView(surfaceView, 0)
        }

        shutter = findViewById(R.id.billboard_player_shutter)

        // Reads the player's current size rather than the lambda's argument. Example: 1920x1080
        // with pixel ratio 1 gives about 1.78; a zero width or height, or no player (UNKNOWN),
        // gives 0.
        videoSizeListener = {
            val videoSize = player?.exoPlayer?.videoSize ?: VideoSize.UNKNOWN
            val videoWidth: Int = videoSize.width
            val videoHeight: Int = videoSize.height
            var videoAspectRatio =
                if (videoHeight == 0 || videoWidth == 0) 0F else videoWidth * videoSize.pixelWidthHeightRatio / videoHeight
            aspectRatioFrame.setAspectRatio(videoAspectRatio)
        }

        shutterAction = {
            if (keepShutterOnVideoRender) {
                // Keeps the shutter visible and draws the video frame over it instead.
                aspectRatioFrame.bringToFront()
            } else {
                shutter.visibility = INVISIBLE
            }
        }
    }

    fun getPlayer(): Player? = player

    fun setAspectRatioListener(listener: AspectRatioFrameLayout.AspectRatioListener?) {
        aspectRatioFrame.setAspectRatioListener(listener)
    }

    fun setKeepContentOnPlayerReset(keepContentOnPlayerReset: Boolean) {
        // Only a change does anything; the shutter may then be shown for the current player, but
        // it is never hidden here.
        if (this.keepContentOnPlayerReset != keepContentOnPlayerReset) {
            this.keepContentOnPlayerReset = keepContentOnPlayerReset
            player?.run {
                if (isCommandAvailable(Player.Command.GET_TRACKS)) {
                    if (!exoPlayer.currentTracks.isEmpty && !this@BillboardPlayerView.keepContentOnPlayerReset && !exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                        shutter.visibility = VISIBLE
                    }
                }
            }
        }
    }

    fun setKeepShutterOnVideoRender(keepShutterOnVideoRender: Boolean) {
        this.keepShutterOnVideoRender = keepShutterOnVideoRender
    }

    fun setPlayer(player: Player?) {
        // Throws IllegalStateException off the main thread, and IllegalArgumentException when the
        // player's application looper isn't the main one.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(
            player == null || player.exoPlayer.applicationLooper == Looper.getMainLooper()
        )
        // Setting the same player again returns early, so its lambdas aren't added twice.
        if (this.player === player) return

        this.player?.run {
            // Removes this view's lambdas from the old player's lists, and clears the surface only
            // when that player allows setting one.
            listeners.callbacks.remove(shutterAction)
            listeners.actions.remove(videoSizeListener)

            if (isCommandAvailable(Player.Command.SET_VIDEO_SURFACE)) {
                exoPlayer.clearVideoSurfaceView(surfaceView)
            }
        }

        this.player = player

        this.player?.run {
            if (isCommandAvailable(Player.Command.GET_TRACKS)) {
                if (!exoPlayer.currentTracks.isEmpty && !this@BillboardPlayerView.keepContentOnPlayerReset && !exoPlayer.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
                    shutter.visibility = VISIBLE
                }
            }
        }

        // Sizes the frame from the video size known at attach time, before the listener for later
        // changes is added.
        player?.run {
            if (isCommandAvailable(Player.Command.SET_VIDEO_SURFACE)) {
                exoPlayer.setVideoSurfaceView(surfaceView)

                val videoSize = exoPlayer.videoSize ?: VideoSize.UNKNOWN
                val videoWidth: Int = videoSize.width
                val videoHeight: Int = videoSize.height
                var videoAspectRatio =
                    if (videoHeight == 0 || videoWidth == 0) 0F else videoWidth * videoSize.pixelWidthHeightRatio / videoHeight
                aspectRatioFrame.setAspectRatio(videoAspectRatio)
            }
            // The lambdas are added even when SET_VIDEO_SURFACE is unavailable.
            listeners.callbacks.add(shutterAction)
            listeners.actions.add(videoSizeListener)

        }
    }

    fun setResizeMode(mode: ResizeMode) {
        aspectRatioFrame.setResizeMode(mode)
    }

    fun setShutterBackgroundColor(color: Int) {
        shutter.setBackgroundColor(color)
    }
}
