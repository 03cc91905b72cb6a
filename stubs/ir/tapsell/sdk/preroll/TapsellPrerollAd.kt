// Stand-in for the older Tapsell SDK's ir.tapsell.sdk.preroll.TapsellPrerollAd (not served here): a
// pre-roll placed before the app's video by its ImaAdsLoader; destroyAd() releases the loader.
package ir.tapsell.sdk.preroll

import ir.tapsell.sdk.preroll.ima.ImaAdsLoader

class TapsellPrerollAd(val adsLoader: ImaAdsLoader) {
    fun destroyAd() = adsLoader.release()
}
