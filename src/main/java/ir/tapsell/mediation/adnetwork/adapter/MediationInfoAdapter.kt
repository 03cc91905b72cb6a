/*
 * Maps a free-form mediation source string to the display name of a known ad network by
 * case-insensitive substring search, and returns the input unchanged when nothing matches.
 */
package ir.tapsell.mediation.adnetwork.adapter

internal class MediationInfoAdapter {

    private companion object {
        private const val FYBER_INDICATOR = "fyber"
        private const val UNITY_ADS_INDICATOR = "unity"
        private const val ADMOB_INDICATOR = "admob"
        private const val CHARTBOOST_INDICATOR = "chartboost"
        private const val APPLOVIN_INDICATOR = "applovin"
        private const val FACEBOOK_INDICATOR = "facebook"
        private const val IRON_SOURCE_INDICATOR = "iron"
        private const val LIFTOFF_INDICATOR = "liftoff"
        private const val YANDEX_INDICATOR = "yandex"
    }

    /**
     * Checks run in the order written and the first hit wins, so "FyberUnity" gives "Fyber".
     * Matching is by substring, so "IRONSOURCE_SDK" gives "IronSource" through the "iron"
     * indicator.
     */
    fun resolveAdNetworkName(source: String): String {
        return when {
            source.contains(FYBER_INDICATOR, true) -> {
                "Fyber"
            }
            source.contains(UNITY_ADS_INDICATOR, true) -> {
                "UnityAds"
            }
            source.contains(ADMOB_INDICATOR, true) -> {
                "Admob"
            }
            source.contains(CHARTBOOST_INDICATOR, true) -> {
                "Chartboost"
            }
            source.contains(APPLOVIN_INDICATOR, true) -> {
                "Applovin"
            }
            source.contains(FACEBOOK_INDICATOR, true) -> {
                "Facebook"
            }
            source.contains(IRON_SOURCE_INDICATOR, true) -> {
                "IronSource"
            }
            source.contains(LIFTOFF_INDICATOR, true) -> {
                "Liftoff"
            }
            source.contains(YANDEX_INDICATOR, true) -> {
                "Yandex"
            }
            else -> {
                // Unknown sources pass through as given, keeping their original letter case.
                source
            }
        }
    }
}
