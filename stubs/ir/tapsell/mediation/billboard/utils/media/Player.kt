// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.utils.media.Player (missing from the
// copy): a video element's player over media3's ExoPlayer. It tells its readiness, stop and end (as
// LifecycleStates the timing waits on), and its state changes and its playback progress every 200 ms
// while playing (to the action lists it is made with), and runs each pending request when playback
// reaches its time.
package ir.tapsell.mediation.billboard.utils.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.utils.common.LifecycleState
import ir.tapsell.core.utils.common.Time
import ir.tapsell.mediation.billboard.PlayerCompleteAction
import ir.tapsell.mediation.billboard.PlayerEndAction
import ir.tapsell.mediation.billboard.PlayerStopAction
import androidx.media3.common.Player as Media3Player

class Player(
    context: Context,
    val actions: Actions,
    val pendingRequests: MutableList<PlaybackRequest>,
    private val reportProgress: Boolean
) {
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build()

    var state: State = State.IDLE
        private set

    /** The volume before a mute, null while not muted. */
    var savedVolume: Float? = null

    val readiness = LifecycleState()
    val stopped = LifecycleState()
    val completed = LifecycleState()
    val ended = LifecycleState()
    val completion: LifecycleState get() = ended

    /** Run each time playback reaches its end. */
    val complete = Callbacks<() -> Unit>()

    /** What the player's view follows: the first rendered frame (callbacks) and the video size (actions). */
    val listeners = Listeners()
    val listenerRegistry: Listeners get() = listeners

    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            onProgress()
            if (state == State.READY_PLAYING) handler.postDelayed(this, 200)
        }
    }

    init {
        exoPlayer.addListener(object : Media3Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Media3Player.STATE_READY -> {
                        updateState()
                        readiness.complete()
                    }
                    Media3Player.STATE_ENDED -> {
                        onProgress()
                        setState(State.ENDED)
                        complete.callbacks.toList().forEach { it() }
                        PlayerCompleteAction(this@Player)()
                        PlayerEndAction(this@Player)()
                    }
                    Media3Player.STATE_BUFFERING -> setState(State.BUFFERING)
                    Media3Player.STATE_IDLE -> if (state != State.IDLE) {
                        setState(State.STOPPED)
                        PlayerStopAction(this@Player)()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) = updateState()

            override fun onRenderedFirstFrame() = listeners.callbacks.toList().forEach { it() }

            override fun onVideoSizeChanged(videoSize: VideoSize) = listeners.actions.toList().forEach { it(videoSize) }
        })
    }

    fun isCommandAvailable(command: Command): Boolean = exoPlayer.isCommandAvailable(command.value)

    private fun updateState() {
        if (exoPlayer.playbackState != Media3Player.STATE_READY) return
        if (exoPlayer.isPlaying) {
            setState(State.READY_PLAYING)
            handler.removeCallbacks(progressTick)
            handler.post(progressTick)
        } else {
            setState(State.READY_PAUSED)
        }
    }

    private fun setState(newState: State) {
        if (state == newState) return
        state = newState
        actions.onStateChanged.forEach { it(newState) }
    }

    private fun onProgress() {
        val duration = exoPlayer.duration.takeIf { it > 0 } ?: return
        val progress = PlaybackProgress(exoPlayer.currentPosition.coerceAtMost(duration), duration)
        if (reportProgress) actions.onProgress.forEach { it(progress) }
        pendingRequests.filter { it.time.toMillis() <= progress.position }.forEach {
            pendingRequests.remove(it)
            it.callback()
        }
    }

    enum class State { IDLE, BUFFERING, READY_PAUSED, READY_PLAYING, ENDED, STOPPED }

    enum class Command(val value: Int) {
        PREPARE(Media3Player.COMMAND_PREPARE),
        PLAY_PAUSE(Media3Player.COMMAND_PLAY_PAUSE),
        GET_VOLUME(Media3Player.COMMAND_GET_VOLUME),
        GET_DEVICE_VOLUME(Media3Player.COMMAND_GET_DEVICE_VOLUME),
        GET_TRACKS(Media3Player.COMMAND_GET_TRACKS),
        SET_VIDEO_SURFACE(Media3Player.COMMAND_SET_VIDEO_SURFACE)
    }

    /** What the player's owner is told of: its state changes and progress (the other lists its one caller gives are empty). */
    class Actions(
        onReady: MutableList<() -> Unit>,
        onPlaying: MutableList<() -> Unit>,
        onPaused: MutableList<() -> Unit>,
        onStopped: MutableList<() -> Unit>,
        onEnded: MutableList<() -> Unit>,
        onCompleted: MutableList<() -> Unit>,
        onError: MutableList<(PlaybackException) -> Unit>,
        val onStateChanged: MutableList<(State) -> Unit>,
        val onProgress: MutableList<(PlaybackProgress) -> Unit>
    )

    class Callbacks<T> {
        val callbacks: MutableList<T> = mutableListOf()
    }

    class Listeners {
        val callbacks: MutableList<() -> Unit> = mutableListOf()
        val actions: MutableList<(VideoSize) -> Unit> = mutableListOf()
    }

    /** The playback position and the media's duration, in ms. */
    data class PlaybackProgress(val position: Long, val duration: Long) {
        val current: Long get() = position
        val target: Long get() = duration
    }

    /** [callback] runs once playback reaches [time]. */
    class PlaybackRequest(val time: Time, val callback: () -> Unit)

    class PlaybackException(message: String, cause: Throwable) : TapsellException(message, cause)

    companion object {
        fun addRequest(requests: MutableList<PlaybackRequest>, request: PlaybackRequest) {
            requests += request
        }
    }
}
