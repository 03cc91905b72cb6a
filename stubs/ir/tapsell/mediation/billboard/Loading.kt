// Stand-ins for the Tapsell SDK billboard's load-side types missing from the copy: the listeners a
// load reports to (AdIdListener per served ad, AdLoadListener per mediation request id, under the
// names AdRequestCallback and AdLoadCallback too) and the handlers of the serve call's answer
// (SingleAdResponseHandler, MultiAdResponseHandler), which turn the served JSON into AdPageSets
// (AdModelMapper) for the ad type that was asked.
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdResponseModel

internal interface AdIdListener {
    fun onSuccess(adId: String)
    fun onFailure(message: String)
    fun onAdId(adId: String) = onSuccess(adId)
}

internal interface AdLoadListener {
    fun onFailure(mediationRequestId: String, message: String)
    fun onSuccess(mediationRequestId: String, adId: String)
}

internal typealias AdRequestCallback = AdLoadListener

internal interface AdLoadCallback : AdLoadListener {
    fun onAdLoaded(mediationRequestId: String, adId: String)
    override fun onSuccess(mediationRequestId: String, adId: String) = onAdLoaded(mediationRequestId, adId)
}

internal val AdRequest.adType: AdType
    get() = when (this) {
        is AdRequest.Banner -> AdType.BANNER
        is AdRequest.Native -> AdType.NATIVE
        is AdRequest.Interstitial -> AdType.INTERSTITIAL
        is AdRequest.Rewarded -> AdType.REWARDED
    }

internal class SingleAdResponseHandler(
    private val onAdReceived: (AdPageSet) -> Unit,
    private val fetcher: NetworkCourier,
    private val request: AdRequest
) : (AdResponseModel) -> Unit {
    override fun invoke(response: AdResponseModel) = onAdReceived(AdModelMapper.toAdPageSet(response, request.adType))
}

internal class MultiAdResponseHandler(
    private val onAdsReceived: (List<AdPageSet>) -> Unit,
    private val fetcher: NetworkCourier,
    private val request: AdRequest
) : (List<AdResponseModel>) -> Unit {
    override fun invoke(responses: List<AdResponseModel>) =
        onAdsReceived(responses.map { AdModelMapper.toAdPageSet(it, request.adType) })
}
