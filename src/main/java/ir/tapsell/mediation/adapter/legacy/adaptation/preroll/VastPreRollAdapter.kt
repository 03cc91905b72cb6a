/*
 * Connects legacy Tapsell pre-roll ads to the mediation PreRollAdapter contract, with every map
 * keyed by mediation request id. Both requestNewAd overloads fetch a VAST tag on the UI executor,
 * then store it and report the outcome on the CPU executor; the Ima overload also records the
 * video path and the PlayerView. showAd reads the stored URL, destroys the previously shown ad and
 * registers callbacks on per-id subjects. When a MediaSource.Factory arrives, it builds an
 * ad-configured media item on the player view's thread, and impression, close, click and failure
 * subjects forward to the show listener. destroyAd clears per-id state and marks the id as
 * destroyed.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.ui.PlayerView
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.internal.platform
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.utils.common.rx.BehaviorSubject
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.PrerollDestroyPreviousAction
import ir.tapsell.mediation.adapter.legacy.LogTags
import ir.tapsell.mediation.adapter.legacy.convert
import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterPreRollAdListener
import ir.tapsell.mediation.adnetwork.adapter.PreRollAdapter
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.preroll.TapsellPrerollAd

internal class VastPreRollAdapter(val context: Context) : PreRollAdapter() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Written only when a non-blank tag arrives in requestNewAd; getVastUrl and showAd throw
     * AdNotFound for an id missing here.
     */
    val vastUrls = mutableMapOf<String, String>()
    val videoPaths = mutableMapOf<String, String>()
    val ads = mutableMapOf<String, TapsellPrerollAd>()
    val adsLoaders = mutableMapOf<String, AdsLoader>()
    /**
     * Ids are only ever added, so a second destroyAd for the same id returns early with a warning
     * instead of throwing AdNotFound.
     */
    val destroyedIds = mutableListOf<String>()
    val mediaSourceSubjects = mutableMapOf<String, BehaviorSubject<MediaSource.Factory>>()

    /**
     * Entries are created on demand by showAd through fetchOrCreate, one subject per id and event
     * kind.
     */
    val impressionSubjects = mutableMapOf<String, BehaviorSubject<Boolean>>()
    val closeSubjects = mutableMapOf<String, BehaviorSubject<AdShowCompletionState>>()
    val clickSubjects = mutableMapOf<String, BehaviorSubject<Boolean>>()
    val failureSubjects = mutableMapOf<String, BehaviorSubject<String>>()


    /**
     * If the id is neither already destroyed nor in ads, AdNotFound is thrown inside the executor
     * task before the other maps are cleared and before the id is marked destroyed.
     */
    override fun destroyAd(id: String) = cpuExecutor {
        Tlog.debug(LogTags.TAG, "destroyAd: $id")
        if (id in destroyedIds) {
            Tlog.warn(LogTags.TAG, "Ad $id is already destroyed")
            return@cpuExecutor
        }
        ads.remove(id)?.also {
            uiExecutor(DestroyAdTask(it, this@VastPreRollAdapter, id))
        } ?: throw PreRollException.AdNotFound(id)
        vastUrls.remove(id)
        videoPaths.remove(id)
        mediaSourceSubjects.remove(id)
        destroyedIds.add(id)
    }

    override fun getVastUrl(
        id: String,
        adOptions: AdOptions.PreRoll,
        listener: AdapterPreRollAdListener
    ) {
        // The stored URL goes to the listener synchronously on the caller's thread.
        vastUrls[id]?.also(listener::onVastAvailable) ?: throw PreRollException.AdNotFound(id)
    }

    override fun requestNewAd(
        sdkRequest: AdapterRequest.PreRoll.Default,
        requestListener: AdNetworkRequestListener
    ) {
        // Each id gets its own tag fetch, so a request carrying three ids calls getVastTag three
        // times and reports three separate results.
        for (mediationRequestId in sdkRequest.mediationRequestIds) {
            uiExecutor {
                val vastUrl: String? = Tapsell.getVastTag(
                    sdkRequest.zoneId,
                    SdkPlatformEnum.MEDIATION,
                    platform().convert()
                )
                cpuExecutor {
                    // A null or blank tag is reported as a failure carrying the raw value, for
                    // example "Invalid value was received: null".
                    vastUrl?.takeIf(String::isNotBlank)?.also { validUrl ->
                        vastUrls[mediationRequestId] = validUrl
                        requestListener.onSuccess(mediationRequestId, listOf())
                    } ?: requestListener.onFailure(
                        mediationRequestId,
                        "Invalid value was received: $vastUrl",
                        listOf()
                    )
                }
            }
        }
    }

    /**
     * Set by the Ima request path and read by showAd; while it is null, showAd's playback setup is
     * skipped.
     */
    var playerView: PlayerView? = null
    var currentAdId: String? = null

    override fun showAd(
        id: String,
        adOptions: AdOptions.PreRoll,
        listener: AdapterAdStateListener.PreRoll
    ) {
        val vastUrl = vastUrls[id] ?: throw PreRollException.AdNotFound(id)
        // The previously shown id is destroyed before currentAdId moves to the new id.
        currentAdId?.also { previousAdId ->
            cpuExecutor(PrerollDestroyPreviousAction(previousAdId, this))
        }
        currentAdId = id

        listener.onVastAvailable(vastUrl)
        mediaSourceSubjects.fetchOrCreate(id).justDo { mediaSourceFactory ->
            playerView?.post {
                val exoPlayer = (playerView?.player as? ExoPlayer)
                    ?: throw PreRollException.ExoPlayerCastError(id)

                // The player's current content URI wins; videoPaths is the fallback, and an empty
                // URI is parsed when neither exists.
                val defaultVideoUrl = videoPaths[id]
                val imaAdsMediaItem = MediaItem.Builder()
                    .setUri(exoPlayer.currentMediaItem?.localConfiguration?.uri ?: Uri.parse(defaultVideoUrl ?: ""))
                    .setAdsConfiguration(
                        MediaItem.AdsConfiguration.Builder(Uri.parse(vastUrl)).build()
                    )
                    .build()

                val imaMediaSource = mediaSourceFactory.createMediaSource(imaAdsMediaItem)
                exoPlayer.setMediaSource(imaMediaSource)
                // The ads loader is attached only after the ad media source is set; a missing
                // loader throws AdLoaderNotFound.
                adsLoaders[id]?.setPlayer(exoPlayer) ?: throw PreRollException.AdLoaderNotFound(id)
            }
        }


        impressionSubjects.fetchOrCreate(id).justDo {
            listener.onAdImpression()
        }
        // The emitted completion state is forwarded unchanged as the closed state.
        closeSubjects.fetchOrCreate(id).justDo { wasVideoEnded ->
            listener.onAdClosed(wasVideoEnded)
        }

        clickSubjects.fetchOrCreate(id).justDo { listener.onAdClicked() }

        failureSubjects.fetchOrCreate(id).justDo { listener.onAdFailed(it) }

    }

    override fun requestNewAd(
        sdkRequest: AdapterRequest.PreRoll.Ima,
        requestListener: AdNetworkRequestListener
    ) = sdkRequest.mediationRequestIds.forEach { itemId ->
        uiExecutor {
            val vastUrl: String? =
                Tapsell.getVastTag(sdkRequest.zoneId)
            cpuExecutor {
                vastUrl?.takeIf(String::isNotBlank)?.also { validUrl ->
                    vastUrls[itemId] = validUrl
                    // Kept so that showAd can fall back to this path when the player has no
                    // current item.
                    videoPaths[itemId] = sdkRequest.videoPath
                    // The view must be a PlayerView with an attached player; otherwise an
                    // exception is thrown on the CPU executor and requestListener is not called.
                    val videoPlayer: FrameLayout = sdkRequest.videoPlayer
                    (videoPlayer as? PlayerView)?.also { newPlayerView ->
                        playerView =
                            newPlayerView
                        if (newPlayerView.player != null) {
                            uiExecutor(
                                PlayerReadyTask(
                                    this@VastPreRollAdapter,
                                    sdkRequest,
                                    newPlayerView,
                                    itemId,
                                    requestListener
                                )
                            )
                        } else throw PreRollException.UndefinedPlayerRequestError(itemId)
                    } ?: throw PreRollException.PlayerViewCastError(itemId)
                } ?: requestListener.onFailure(
                    itemId,
                    "Invalid value was received: $vastUrl",
                    listOf()
                )
            }
        }
    }
}
