package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import kotlin.jvm.internal.Ref

/**
 * An implementation of the function that will be called once the ads are fetched.
 *
 * @param remaining How many ads are remained for fetching. Every ad still remaining after the
 * fetched ads are handled is reported as a failure.
 * @param listener An ad listener.
 * @param loadingComponents Components needed for loading ads.
 * @param request The ad request that asks for the ads. This is needed to determine the size of the
 * banner.
 */
internal class AdsLoadedHandler(
    private val remaining: Ref.IntRef,
    private val listener: AdIdListener,
    private val loadingComponents: AdLoadingComponents,
    private val request: AdRequest,
) : (List<AdPageSet>) -> Unit {
    override fun invoke(ads: List<AdPageSet>) {
        ads.forEach { ad ->
            listener.onAdId(ad.id)
            with(loadingComponents.adHolder) {
                adIdsByMediationId[ad.id] = ad
                // A size is recorded only for banner requests that carry one.
                if (request is AdRequest.Banner && request.size != null) {
                    pendingAdTracker.pendingAds[ad.id] = request.size
                }
            }

            // The count can go below zero if more ads arrive than were requested.
            --remaining.element
        }

        // Example: remaining 3 with 1 ad received gives 2 onFailure calls. Zero or negative
        // reports nothing.
        if (remaining.element >= 1) {
            repeat(remaining.element) {
                listener.onFailure("No ad available")
            }
        }
    }
}
