/*
 * Shows a video inside a billboard ad and ties its playback to the element lifecycle. Construction
 * registers the element and subscribes to mute toggles for its adId. createView builds a
 * BillboardPlayerView with a fresh Player, attaches state and playback listeners bound to this
 * element, and completes playerCreated. Later calls reach the player through the view, so before
 * createView they do nothing; the exception is appear, which reports a show failure. Player
 * commands are checked for availability before use, and refusals are logged.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.MediaItem
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.animation.playOn
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.utils.media.Player

internal class VideoElement internal constructor(
    tag: String,
    adId: String,
    position: Position,
    appearTime: TriggerTime,
    visibility: Visibility,
    disappearTime: TriggerTime?,
    mandatory: Boolean,
    onClick: OnClick,
    appearAnimations: List<Animation>,
    override val size: MediaSize,
    private val url: String,
    val placeholder: Placeholder?,
    private val shutterColor: Int,
    private val keepShutterOnRender: Boolean,
    private val keepContentOnPlayerReset: Boolean,
) : BillboardElement(
    BillboardElement.ElementType.Video,
    tag,
    adId,
    size,
    position,
    visibility,
    appearTime,
    disappearTime,
    mandatory,
    onClick,
    appearAnimations
) {
    lateinit var config: AdStateRelayHub
    lateinit var mutationNotifier: MutationNotifier
    /**
     * Completed once createView has built the view and attached its player.
     */
    val playerCreated = LifecycleState()
    /**
     * Null whenever the view is not a BillboardPlayerView, so every player action below is skipped before
     * createView.
     */
    val player: Player? get() = (view as? BillboardPlayerView)?.getPlayer()

    /**
     * mutationNotifier is lateinit and is read below, so it must be set by the end of these
     * registrations, or construction throws UninitializedPropertyAccessException.
     */
    init {
        billboardComponent.register(this)
        billboardComponent.adElementRegistry().register(this)
        // Toggles mute, restoring the previous volume when unmuting
        mutationNotifier.subscribe(adId) {
            player?.let { player ->
                val savedVolume = player.savedVolume
                // A non-null savedVolume marks the muted state. Unmuting sets the volume to the
                // device volume when GET_DEVICE_VOLUME is available, and to the saved value
                // otherwise, then clears savedVolume.
                if (savedVolume != null) {
                    player.exoPlayer.volume =
                        if (player.isCommandAvailable(Player.Command.GET_DEVICE_VOLUME)) player.exoPlayer.deviceVolume.toFloat() else savedVolume
                            .toFloat()
                    player.savedVolume = null
                } else {
                    // Muting saves the current volume, or 0.5 when GET_VOLUME is unavailable, then
                    // silences the player. For example, at volume 0.8 without GET_DEVICE_VOLUME,
                    // the next toggle restores 0.8.
                    player.savedVolume = if (player.isCommandAvailable(Player.Command.GET_VOLUME)) {
                        player.exoPlayer.volume
                    } else {
                        0.5F
                    }
                    player.exoPlayer.volume = 0F
                }

            }
        }
    }

    override fun currentSize(): Size {
        return size
    }

    override fun createView(context: Context): View =
        BillboardPlayerView(context).apply {
            // Only two action lists start with entries: a state listener and a playback listener,
            // both bound to this element. The other lists and the extra list start empty.
            setPlayer(Player(
                context,
                Player.Actions(
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(),
                    mutableListOf(VideoElementStateListener(this@VideoElement)),
                    mutableListOf(VideoElementPlaybackListener(this@VideoElement))
                ),
                mutableListOf(),
                true
            ))
            setKeepContentOnPlayerReset(this@VideoElement.keepContentOnPlayerReset)
            setKeepShutterOnVideoRender(this@VideoElement.keepShutterOnRender)
            setShutterBackgroundColor(this@VideoElement.shutterColor)

            this@VideoElement.placeholder?.let { applyPlaceholder(this, it) }
            // Registers a PlayerViewCallback for this view in the player's listener registry.
            getPlayer()?.let { it.listenerRegistry.callbacks.add(PlayerViewCallback(this)) }
        }.also {
            // This runs in also, after the apply block, so anything waiting on playerCreated finds
            // a player already attached to the view.
            playerCreated.complete()
        }


    /**
     * When a player exists, onAppeared runs and the appear animations play even if prepare or play
     * was refused and only logged. Without a player, the show fails instead.
     */
    override fun appear(context: Context, onAppeared: () -> Unit) {
        player?.let { player ->
            val prepareCommand = Player.Command.PREPARE
            if (!player.isCommandAvailable(prepareCommand)) {
                Tlog.error(
                    BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                    "Play method was called with an invalid state; command $prepareCommand not available.",
                    "State" to player.state.name
                )
            } else {
                // The media item is set from url and prepared only here, so nothing loads before
                // appear.
                player.exoPlayer.setMediaItem(MediaItem.fromUri(url))
                player.exoPlayer.prepare()
                val playCommand = Player.Command.PLAY_PAUSE
                if (!player.isCommandAvailable(playCommand)) {
                    Tlog.error(
                        BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                        "Play method was called with an invalid state; command $playCommand not available.",
                        "State" to player.state.name
                    )
                } else {
                    player.exoPlayer.play()
                }
            }
            onAppeared()
            view?.let { playOn(it, animations) }
        } ?: onShowFailed(TapsellException("Player not created on appear call."))
    }

    /**
     * Only a READY_PAUSED player resumes; in any other state the call logs a warning and returns.
     */
    override fun resume() {
        player?.let { player ->
            val state = player.state
            if (state != Player.State.READY_PAUSED) {
                Tlog.warn(
                    BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                    "Resume method was called with an invalid state",
                    "State" to state.name
                )
                return
            }
            val command = Player.Command.PLAY_PAUSE
            if (!player.isCommandAvailable(command)) {
                Tlog.error(
                    BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                    "Resume method was called with an invalid state; command $command not available.",
                    "State" to player.state.name
                )
                return
            }
            // Setting playWhenReady starts playback now, or as soon as the player becomes ready.
            player.exoPlayer.playWhenReady = true
        }
    }

    /**
     * Only a READY_PLAYING player is paused; in any other state the call does nothing and logs
     * nothing.
     */
    override fun pause() {
        player?.let { player ->
            val state = player.state
            if (state == Player.State.READY_PLAYING) {
                if (state != Player.State.READY_PLAYING) {
                    Tlog.warn(
                        BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                        "Pause method was called with an invalid state",
                        "State" to state.name
                    )
                    return
                }
                val command = Player.Command.PLAY_PAUSE
                if (!player.isCommandAvailable(command)) {
                    Tlog.error(
                        BillboardLogTags.TAG, BillboardLogTags.SUB_TAG,
                        "Pause method was called with an invalid state; command $command not available.",
                        "State" to player.state.name
                    )
                    return
                }
                player.exoPlayer.playWhenReady = false
            }
        }
    }

    override fun release() {
        player?.exoPlayer?.release()
    }

    /**
     * Only stops playback; freeing the ExoPlayer is left to release.
     */
    override fun destroy() {
        player?.exoPlayer?.stop()
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        (view as? BillboardPlayerView)?.setResizeMode(when (context.resources.configuration.orientation) {
            // Landscape uses size.landscape; every other orientation, including undefined, uses
            // size.portrait.
            Configuration.ORIENTATION_LANDSCAPE -> size.landscape.value
            else -> size.portrait.value
        })
    }
}
