/*
 * Fetches ad ids for a request and reports each outcome to the load listener under one of the
 * given mediation ids. Results are paired with ids only by arrival order, through a queue. A
 * counter starting at the id count is shared by the success and failure handlers. One id uses the
 * single-ad endpoint. Any other count, including zero, asks the multi-ad endpoint for that many
 * ads.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.utils.common.callBy
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.AdRequestModel

import java.util.LinkedList

import kotlin.jvm.internal.Ref

internal class AdRequestLoader(private val adLoader: AdLoadingComponents) {
    fun load(
        request: AdRequest,
        mediationIds: List<String>,
        listener: AdLoadListener
    ) {
        // Each result is matched to the next pending mediation id, in request order
        val pendingIds = LinkedList(mediationIds)
        val totalCount = mediationIds.size
        val adIdListener = object : AdIdListener {
            override fun onFailure(message: String) {
                // poll returns null once every id is used, so surplus results are dropped. With
                // ids [a, b], the first result goes to a and the second to b.
                pendingIds.poll()?.let {
                    listener.onFailure(it, message)
                }
            }

            override fun onSuccess(adId: String) {
                pendingIds.poll()?.let {
                    listener.onSuccess(it, adId)
                }
            }
        }
        val remainingCount = Ref.IntRef().apply {
            element = totalCount
        }
        val onAdIdFailure = AdFetchErrorHandler(remainingCount, adIdListener)
        val onSupportedAdIdReceived = AdFetchSuccessHandler(remainingCount, adIdListener, adLoader, request)
        if (totalCount == 1) {
            val fetcher = adLoader.networkCourier
            val onAdReceived = ListAdCallbackAdapter(onSupportedAdIdReceived)
            fetcher.apiService.requestAd(
                AdRequestModel(request, AppConfig.applicationId, fetcher.deviceInfoProvider.deviceInfo)
            ).callBy(SingleAdResponseHandler(onAdReceived, fetcher, request), onAdIdFailure)
        } else {
            val fetcher = adLoader.networkCourier
            fetcher.apiService.requestAds(
                totalCount,
                AdRequestModel(request, AppConfig.applicationId, fetcher.deviceInfoProvider.deviceInfo)
            ).callBy(MultiAdResponseHandler(onSupportedAdIdReceived, fetcher, request), onAdIdFailure)
        }
    }
}
