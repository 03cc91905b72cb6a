// Stand-in for the older Tapsell SDK's ir.tapsell.sdk.preroll.ima.ImaAdsLoader (not served here), a
// media3 AdsLoader: for the ad tag of the played item it fetches the VAST document from the ad
// server, takes its first MediaFile as a pre-roll ad group of one ad, and tells its listeners what
// happens to the ad as the IMA SDK would (LOADED, STARTED, COMPLETED; an error when the tag has no
// ad or cannot be read).
package ir.tapsell.sdk.preroll.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.sdk.LegacyServer
import java.io.IOException

/**
 * Only LOADED, STARTED and COMPLETED events and load or play errors reach the listeners, unlike
 * the IMA SDK, which also sends events such as CONTENT_PAUSE_REQUESTED, the quartiles and
 * ALL_ADS_COMPLETED.
 */
class ImaAdsLoader private constructor(
    private val eventListener: AdEvent.AdEventListener?,
    private val errorListener: AdErrorEvent.AdErrorListener?,
) : AdsLoader {
    private var player: Player? = null
    private var state: AdPlaybackState? = null
    private var listener: AdsLoader.EventListener? = null
    private var playingAd = false

    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val isAd = player?.isPlayingAd == true
            if (isPlaying && isAd && !playingAd) {
                playingAd = true
                event(AdEvent.AdEventType.STARTED)
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            if (playingAd && oldPosition.adGroupIndex != C.INDEX_UNSET && newPosition.adGroupIndex == C.INDEX_UNSET) {
                playingAd = false
                update(state?.withPlayedAd(oldPosition.adGroupIndex, oldPosition.adIndexInAdGroup))
                event(AdEvent.AdEventType.COMPLETED)
            }
        }
    }

    override fun setPlayer(player: Player?) {
        this.player?.removeListener(playerListener)
        this.player = player
        player?.addListener(playerListener)
    }

    override fun release() {
        setPlayer(null)
        listener = null
    }

    /**
     * The content types are dropped, unlike media3's ImaAdsLoader, which keeps them as the MIME
     * types allowed for the ad's media.
     */
    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource, adTagDataSpec: DataSpec, adsId: Any,
        adViewProvider: androidx.media3.common.AdViewProvider, eventListener: AdsLoader.EventListener
    ) {
        listener = eventListener
        state?.let { return eventListener.onAdPlaybackState(it) }
        // Only the first MediaFile's URL is taken, whatever its type, and no impression or
        // tracking URL is called, unlike the IMA SDK.
        LegacyServer.get(adTagDataSpec.uri.toString(), { vast ->
            val media = Regex("<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?\\s*([^<\\]\\s]+)").find(vast)?.groupValues?.get(1)
            if (media == null) {
                update(AdPlaybackState(adsId))
                return@get error("The VAST tag has no ad")
            }
            update(AdPlaybackState(adsId, 0L).withAdCount(0, 1).withAvailableAdMediaItem(0, 0, MediaItem.fromUri(media)))
            event(AdEvent.AdEventType.LOADED)
        }, { message ->
            update(AdPlaybackState(adsId))
            eventListener.onAdLoadError(AdsMediaSource.AdLoadException.createForAllAds(IOException(message)), adTagDataSpec)
            error(message)
        })
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        listener = null
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {
        update(state?.withAdLoadError(adGroupIndex, adIndexInAdGroup))
        error(exception.message ?: "The ad could not be played")
    }

    private fun update(newState: AdPlaybackState?) {
        state = newState ?: return
        listener?.onAdPlaybackState(newState)
    }

    private fun event(type: AdEvent.AdEventType) {
        uiExecutor {
            eventListener?.onAdEvent(object : AdEvent {
                override fun getType() = type
            })
        }
    }

    private fun error(message: String) {
        uiExecutor {
            errorListener?.onAdError(object : AdErrorEvent {
                override fun getError() = AdError(message, null)
            })
        }
    }

    class Builder(private val context: Context) {
        private var eventListener: AdEvent.AdEventListener? = null
        private var errorListener: AdErrorEvent.AdErrorListener? = null

        fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { eventListener = listener }
        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener) = apply { errorListener = listener }
        fun build() = ImaAdsLoader(eventListener, errorListener)
    }
}
