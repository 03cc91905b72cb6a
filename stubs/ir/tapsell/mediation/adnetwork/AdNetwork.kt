// Stand-in for the Tapsell mediation's ir.tapsell.mediation.adnetwork.{AdNetwork, AdOptions} (missing
// from the copy): the ad networks a waterfall can name (Tapsell is the billboard network, Legacy the
// older Tapsell SDK), and the show options of each ad type.
package ir.tapsell.mediation.adnetwork

sealed class AdNetwork {
    enum class Name { Tapsell, Legacy, AdMob, Applovin, Chartboost, Facebook, Fyber, IronSource, Liftoff, Mintegral, UnityAds, Yandex }
}

sealed class AdOptions {
    object AppOpen : AdOptions()
    object Banner : AdOptions()
    object Interstitial : AdOptions()
    object Rewarded : AdOptions()
    data class Native(val autoPlay: Boolean = true) : AdOptions()
    object PreRoll : AdOptions()
}
