/*
 * Holds what is needed to request one native banner from the legacy Tapsell SDK, so the request
 * runs only when the action is invoked. The SDK reports back through a NativeBannerAdCallback that
 * carries the provider, the listener, the request key and the placement.
 */
package ir.tapsell.mediation.adapter.legacy

import android.content.Context
import ir.tapsell.core.internal.platform
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerAdCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.ntv.NativeBannerProvider
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager

internal class NativeBannerRequestAction(
    private val context: Context,
    private val placement: String,
    private val provider: NativeBannerProvider,
    private val listener: AdNetworkRequestListener,
    private val requestKey: String
) : () -> Unit {
    override fun invoke() {
        // The request is tagged as coming from mediation. It carries the current platform, mapped
        // by convert() to the SDK's platform model.
        TapsellNativeBannerManager.getAd(
            context,
            placement,
            SdkPlatformEnum.MEDIATION,
            platform().convert(),
            NativeBannerAdCallback(provider, listener, requestKey, placement)
        )
    }
}
