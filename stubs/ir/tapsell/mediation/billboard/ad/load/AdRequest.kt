// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.load.AdRequest (missing from the
// copy): what is asked of the ad server, an ad for a zone of a format (a banner of a size).
package ir.tapsell.mediation.billboard.ad.load

import ir.tapsell.mediation.ad.request.BannerSize

sealed class AdRequest {
    abstract val zoneId: String

    data class Banner(override val zoneId: String, val size: BannerSize?) : AdRequest()
    data class Native(override val zoneId: String) : AdRequest()
    data class Interstitial(override val zoneId: String) : AdRequest()
    data class Rewarded(override val zoneId: String) : AdRequest()
}
