// Stand-ins for the legacy adapter's pre-roll parts, ir.tapsell.mediation.adapter.legacy.adaptation.
// preroll.{PreRollException, DestroyAdTask, PlayerReadyTask} (missing from the copy). PlayerReadyTask
// runs once the app's player view has a player: it makes the request's ImaAdsLoader (whose events
// go to the adapter's subjects), keeps it with its TapsellPrerollAd, hands the adapter the media
// source factory that plays the ad before the video, and reports the fill.
package ir.tapsell.mediation.adapter.legacy.adaptation.preroll

import androidx.media3.ui.PlayerView
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.ad.request.AdapterRequest
import ir.tapsell.mediation.adapter.legacy.PrerollErrorAction
import ir.tapsell.mediation.adapter.legacy.PrerollEventAction
import ir.tapsell.mediation.adapter.legacy.createFactory
import ir.tapsell.mediation.utils.common.fetchOrCreate
import ir.tapsell.sdk.preroll.TapsellPrerollAd
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

sealed class PreRollException(message: String) : TapsellException(message) {
    class AdNotFound(id: String) : PreRollException("No pre-roll ad was found with the provided id: $id")
    class AdLoaderNotFound(id: String) : PreRollException("No ads loader was found for pre-roll ad $id")
    class ExoPlayerCastError(id: String) : PreRollException("The player of pre-roll ad $id is not an ExoPlayer")
    class PlayerViewCastError(id: String) : PreRollException("The video player of pre-roll ad $id is not a PlayerView")
    class UndefinedPlayerRequestError(id: String) : PreRollException("The player view of pre-roll ad $id has no player")
}

internal class DestroyAdTask(
    private val ad: TapsellPrerollAd,
    private val adapter: VastPreRollAdapter,
    private val id: String,
) : () -> Unit {
    override fun invoke() {
        ad.destroyAd()
        cpuExecutor {
            adapter.adsLoaders.remove(id)
            if (adapter.currentAdId == id) adapter.currentAdId = null
        }
    }
}

internal class PlayerReadyTask(
    private val adapter: VastPreRollAdapter,
    private val request: AdapterRequest.PreRoll.Ima,
    private val playerView: PlayerView,
    private val id: String,
    private val listener: AdNetworkRequestListener,
) : () -> Unit {
    override fun invoke() {
        val adsLoader = ImaAdsLoader.Builder(playerView.context)
            .setAdEventListener { event -> cpuExecutor(PrerollEventAction(adapter, id, event)) }
            .setAdErrorListener { event -> cpuExecutor(PrerollErrorAction(adapter, id, event)) }
            .build()
        val factory = createFactory(adsLoader, playerView)
        cpuExecutor {
            adapter.adsLoaders[id] = adsLoader
            adapter.ads[id] = TapsellPrerollAd(adsLoader)
            adapter.mediaSourceSubjects.fetchOrCreate(id).accept(factory)
            listener.onSuccess(id, listOf())
        }
    }
}
