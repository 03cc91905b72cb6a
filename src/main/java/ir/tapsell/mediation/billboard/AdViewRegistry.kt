/*
 * Builds and keeps a billboard ad wrapper for each registered ad id, choosing the wrapper class
 * from the ad's type. Subclasses supply the native variant through createNativeAd, which register
 * calls only for NATIVE ads.
 */
package ir.tapsell.mediation.billboard

import android.widget.FrameLayout
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.AdType

internal abstract class AdViewRegistry {
    val ads = mutableMapOf<String, BillboardAd>()

    fun register(adId: String, ad: AdPageSet, container: FrameLayout) {
        // put replaces any earlier wrapper stored under the same id.
        ads.put(adId, when (ad.type) {
            AdType.REWARDED -> BillboardAd.InterstitialAd(ad, container)
            AdType.INTERSTITIAL -> BillboardAd.DialogAd(ad, container)
            AdType.APP_OPEN -> BillboardAd.FullScreenAd(ad, container)
            AdType.BANNER -> BillboardAd.BannerAd(ad, container)
            AdType.NATIVE -> createNativeAd(ad, container)
            AdType.PRE_ROLL -> throw TapsellException("Unsupported ad type received in onBoardAd registration: `PreRoll`.")
        })
    }

    abstract fun createNativeAd(ad: AdPageSet, container: FrameLayout): BillboardAd
}
