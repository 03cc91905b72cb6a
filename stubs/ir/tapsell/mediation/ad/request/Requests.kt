// Stand-in for the Tapsell mediation's request types, ir.tapsell.mediation.ad.request.
// {RequestResultListener, BannerSize, AdapterRequest, AdNetworkRequestListener,
// AdNetworkFillResponse, AdNetworkFillStatus} (missing from the copy).
package ir.tapsell.mediation.ad.request

import android.widget.FrameLayout
import ir.tapsell.core.utils.common.Time

/** The app's listener of an ad request, told on the main thread: the ad id, or why none was filled. */
interface RequestResultListener {
    fun onSuccess(adId: String)
    fun onFailure(message: String)
}

/** Banner sizes in dp (the one the app asks for). */
enum class BannerSize(val width: Int, val height: Int) {
    BANNER_320_50(320, 50),
}

/** What the mediation asks of one ad network: ads for its own zone, one per mediation request id. */
sealed class AdapterRequest {
    abstract val zoneId: String
    abstract val mediationRequestIds: List<String>

    data class Banner(override val zoneId: String, val bannerSize: BannerSize, override val mediationRequestIds: List<String>) : AdapterRequest()
    data class Native(override val zoneId: String, override val mediationRequestIds: List<String>) : AdapterRequest()
    data class AppOpen(override val zoneId: String, override val mediationRequestIds: List<String>) : AdapterRequest()
    data class Interstitial(override val zoneId: String, override val mediationRequestIds: List<String>) : AdapterRequest()
    data class Rewarded(override val zoneId: String, override val mediationRequestIds: List<String>) : AdapterRequest()

    sealed class PreRoll : AdapterRequest() {
        data class Default(override val zoneId: String, override val mediationRequestIds: List<String>) : PreRoll()

        /** A pre-roll played by the app's player view before [videoPath]. */
        data class Ima(
            override val zoneId: String,
            override val mediationRequestIds: List<String>,
            val videoPlayer: FrameLayout,
            val videoPath: String,
        ) : PreRoll()
    }
}

/** An ad network's answer for each mediation request id; [subNetworks] are the networks it mediated itself. */
interface AdNetworkRequestListener {
    fun onSuccess(id: String, subNetworks: List<AdNetworkFillResponse>)
    fun onFailure(id: String, message: String, subNetworks: List<AdNetworkFillResponse>)
}

enum class AdNetworkFillStatus { FILLED, FAILED, LATE_FILL }

data class AdNetworkFillResponse(
    val name: String,
    val status: AdNetworkFillStatus? = null,
    val latency: Time? = null,
    val message: String? = null,
    val subNetworks: List<AdNetworkFillResponse> = emptyList(),
)
