// Stand-in for the older Tapsell SDK's native ads, ir.tapsell.sdk.nativeads.
// {TapsellNativeBannerManager, TapsellNativeVideoAdLoader} (not served here): native banners and
// native videos of a zone, asked of the ad server (GET .../legacy/native with the zone, the count,
// the app key and the kind); the ads it has (none when the zone does not fill) come to the callback
// on the main thread. A video ad is shown in the loader's content template with its view ids.
package ir.tapsell.sdk.nativeads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.sdk.LegacyServer
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform

/** A native ad's parts, as the ad server gives them. */
data class TapsellNativeAd(
    val id: String,
    val title: String,
    val description: String,
    val callToAction: String,
    val sponsored: String,
    val color: String,
    val clickUrl: String?,
    val videoUrl: String?,
)

interface TapsellNativeAdsCallback<T> {
    fun onResponse(ads: List<T>)
    fun onFailed(message: String)
}

internal object NativeAdFetcher {
    private val adapter = Moshi.Builder().build()
        .adapter<List<Map<String, Any?>>>(Types.newParameterizedType(List::class.java, Map::class.java))

    fun fetch(zoneId: String, count: Int, kind: String, sdkPlatform: SdkPlatformEnum, platform: Platform, callback: TapsellNativeAdsCallback<TapsellNativeAd>) {
        val key = Tapsell.appKey ?: return callback.onFailed("Tapsell is not initialized")
        val url = LegacyServer.url(
            "native", "zone_id" to zoneId, "count" to count.toString(), "kind" to kind, "app_key" to key,
            "sdk_platform" to sdkPlatform.name, "platform" to platform.name
        )
        LegacyServer.get(url, { body ->
            val ads = adapter.fromJson(body).orEmpty().map {
                TapsellNativeAd(
                    it["id"].toString(), it["title"]?.toString().orEmpty(), it["description"]?.toString().orEmpty(),
                    it["callToAction"]?.toString().orEmpty(), it["sponsored"]?.toString().orEmpty(),
                    it["color"]?.toString() ?: "#888888", it["clickUrl"]?.toString(), it["videoUrl"]?.toString()
                )
            }
            if (ads.isEmpty()) callback.onFailed("No ad is available") else callback.onResponse(ads)
        }, callback::onFailed)
    }
}

object TapsellNativeBannerManager {
    @JvmStatic
    fun getAd(context: Context, zoneId: String, sdkPlatform: SdkPlatformEnum, platform: Platform, callback: TapsellNativeAdsCallback<TapsellNativeAd>) =
        NativeAdFetcher.fetch(zoneId, 1, "banner", sdkPlatform, platform, callback)

    @JvmStatic
    fun getMultipleAds(context: Context, zoneId: String, count: Int, sdkPlatform: SdkPlatformEnum, platform: Platform, callback: TapsellNativeAdsCallback<TapsellNativeAd>) =
        NativeAdFetcher.fetch(zoneId, count, "banner", sdkPlatform, platform, callback)
}

/** A loaded native video ad: its parts and the template it is shown in. */
class TapsellNativeVideoAd internal constructor(val ad: TapsellNativeAd, private val template: TapsellNativeVideoAdLoader.Builder) {
    /** The template, inflated and filled with the ad's texts. */
    fun createView(context: Context): View = LayoutInflater.from(context).inflate(template.layout, null).apply {
        findViewById<TextView?>(template.titleId)?.text = ad.title
        findViewById<TextView?>(template.descriptionId)?.text = ad.description
        findViewById<TextView?>(template.sponsoredId)?.text = ad.sponsored
        findViewById<TextView?>(template.ctaButtonId)?.text = ad.callToAction
    }
}

class TapsellNativeVideoAdLoader private constructor() {
    class Builder {
        internal var layout = 0
        internal var titleId = 0
        internal var descriptionId = 0
        internal var sponsoredId = 0
        internal var ctaButtonId = 0

        fun setContentViewTemplate(layout: Int) = apply { this.layout = layout }
        fun setCTAButtonId(id: Int) = apply { ctaButtonId = id }
        fun setDescriptionId(id: Int) = apply { descriptionId = id }
        fun setSponsoredId(id: Int) = apply { sponsoredId = id }
        fun setTitleId(id: Int) = apply { titleId = id }

        // The template shows no logo or video player, so these settings are not kept.
        fun setMuteVideoBtnEnabled(enabled: Boolean) = this
        fun setMuteVideo(muted: Boolean) = this
        fun setFullscreenBtnEnabled(enabled: Boolean) = this
        fun setAutoStartVideoOnScreenEnabled(enabled: Boolean) = this
        fun setLogoId(id: Int) = this
        fun setVideoId(id: Int) = this

        /** [count] ads of the zone, as loadMultipleAds; the third argument (request headers) is not used by the ad server. */
        fun loadAd(
            context: Context, zoneId: String, headers: Map<String, String>?, count: Int,
            sdkPlatform: SdkPlatformEnum, platform: Platform, callback: TapsellNativeAdsCallback<TapsellNativeVideoAd>
        ) = loadMultipleAds(context, zoneId, count, sdkPlatform, platform, callback)

        fun loadMultipleAds(
            context: Context, zoneId: String, count: Int, sdkPlatform: SdkPlatformEnum, platform: Platform,
            callback: TapsellNativeAdsCallback<TapsellNativeVideoAd>
        ) = NativeAdFetcher.fetch(zoneId, count, "video", sdkPlatform, platform, object : TapsellNativeAdsCallback<TapsellNativeAd> {
            override fun onResponse(ads: List<TapsellNativeAd>) = callback.onResponse(ads.map { TapsellNativeVideoAd(it, this@Builder) })
            override fun onFailed(message: String) = callback.onFailed(message)
        })
    }
}
