/*
 * Models the waterfall reply as a sealed hierarchy with one subclass per ad format. Each subclass
 * pairs the shared waterfallId with a list of that format's ad network configs and a fixed adType.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.ad.AdType

/**
 * Each subclass takes waterfallId as a plain constructor parameter and passes it up, so it is
 * stored here.
 */
sealed class WaterfallResponse(@Json(name = "waterfallId") val waterfallId: String) {

    abstract val adType: AdType

    /**
     * Each subclass narrows this list to its own RawAdNetworkAdConfig subtype, while code holding
     * the base type sees the common supertype.
     */
    abstract val waterfall: List<RawAdNetworkAdConfig>

    @JsonClass(generateAdapter = true)
    class Banner(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Banner>
    ) : WaterfallResponse(waterfallId) {

        // This is assigned in the body rather than taken as a constructor parameter, so its value
        // is fixed per subclass.
        override val adType: AdType = AdType.BANNER
    }


    @JsonClass(generateAdapter = true)

    class Interstitial(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Interstitial>
    ) : WaterfallResponse(waterfallId) {

        override val adType: AdType = AdType.INTERSTITIAL
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Rewarded>
    ) : WaterfallResponse(waterfallId) {

        override val adType: AdType = AdType.REWARDED
    }

    @JsonClass(generateAdapter = true)

    class PreRoll(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.PreRoll>
    ) : WaterfallResponse(waterfallId) {

        override val adType: AdType = AdType.PRE_ROLL
    }


    @JsonClass(generateAdapter = true)
    class Native(
        waterfallId: String,
        @Json(name = "waterfall") override val waterfall: List<RawAdNetworkAdConfig.Native>
    ) : WaterfallResponse(waterfallId) {

        override val adType: AdType = AdType.NATIVE
    }

}
