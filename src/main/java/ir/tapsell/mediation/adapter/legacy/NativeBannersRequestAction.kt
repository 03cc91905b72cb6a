/*
 * Requests several native banners for one placement in a single legacy SDK call, one banner per
 * supplied ad id. Results go to a NativeBannersAdCallback that shares the provider.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.core.internal.platform
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerProvider
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannersAdCallback
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannersRequestAction(
    private val provider: NativeBannerProvider,
    private val adIds: List<String>,
    private val context: Context,
    private val placement: String,
    private val listener: AdNetworkRequestListener
) : () -> Unit {
    override fun invoke() {
        // The ids are added to the provider before the SDK call. This way they are already
        // recorded when the callback runs with the same provider. The requested count equals the
        // number of ids: three ids ask for three banners, and an empty list asks for zero.
        provider.requestedAdIds.addAll(adIds)
        TapsellNativeBannerManager.getMultipleAds(
            context,
            placement,
            adIds.size,
            SdkPlatformEnum.MEDIATION,
            platform().convert(),
            NativeBannersAdCallback(provider, listener, placement)
        )
    }
}
