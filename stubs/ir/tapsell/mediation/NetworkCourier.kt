// Stand-in for the Tapsell mediation's ir.tapsell.mediation.NetworkCourier (missing from the copy):
// the mediation's calls to the SDK server (apiBaseUrl, the app key as header app-id): the ad networks
// enabled for the app, the default waterfalls of its zones, one zone's waterfall (asked with a
// WaterfallRequest) and the posting of fill and impression reports.
package ir.tapsell.mediation

import ir.tapsell.core.apiBaseUrl
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.network.ServiceGenerator
import ir.tapsell.core.utils.common.callBy
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.waterfall.AdNetworkAdConfig
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

@JvmSuppressWildcards
internal interface MediationApi {
    @GET("api/v1/mediation/ad-networks")
    fun getAdNetworks(@Header("app-id") appId: String): Call<List<Map<String, Any?>>>

    @GET("api/v1/mediation/waterfalls")
    fun getDefaultWaterfalls(@Header("app-id") appId: String): Call<Map<String, Any?>>

    @POST("api/v1/mediation/zones/{zoneId}/waterfall")
    fun getWaterfall(@Header("app-id") appId: String, @Path("zoneId") zoneId: String, @Body request: WaterfallRequest): Call<ResponseBody>

    @POST("api/v1/mediation/reports")
    fun postReports(@Header("app-id") appId: String, @Body reports: List<Map<String, Any?>>): Call<Unit>
}

class NetworkCourier(
    private val config: CoreConfig,
    private val moshi: TapsellMoshi,
    private val serviceGenerator: ServiceGenerator,
) {
    private val api get() = serviceGenerator.createService(config.apiBaseUrl, MediationApi::class.java, moshi)
    private val appId get() = TapsellInternals.mediationApplicationId
    private val anyAdapter get() = moshi.adapter(Any::class.java)

    fun fetchAdNetworksConfig(onOk: (List<AdNetworkConfig>) -> Unit, onErr: (Throwable) -> Unit) =
        api.getAdNetworks(appId).callBy({ list ->
            onOk(list.mapNotNull { item ->
                val name = networkName(item["name"]?.toString())
                val key = item["key"]?.toString()
                if (name != null && key != null) AdNetworkConfig(name, key) else null
            })
        }, onErr)

    fun fetchDefaultWaterfalls(onOk: (Map<String, Waterfall>) -> Unit, onErr: (Throwable) -> Unit) =
        api.getDefaultWaterfalls(appId).callBy({ byZone ->
            runCatching { byZone.mapValues { parseWaterfall(anyAdapter.toJson(it.value)) } }
                .fold(onOk, onErr)
        }, onErr)

    fun fetchWaterfall(zoneId: String, request: WaterfallRequest, onOk: (Waterfall) -> Unit, onErr: (Throwable) -> Unit) =
        api.getWaterfall(appId, zoneId, request).callBy({ body ->
            runCatching { parseWaterfall(body.string()) }.fold(onOk, onErr)
        }, onErr)

    fun sendReports(reports: List<Report>, onOk: () -> Unit, onErr: (Throwable) -> Unit) =
        api.postReports(appId, reports.map(::reportJson)).callBy({ onOk() }, onErr)

    /** A waterfall answer is read as the response type of the zone's ad type (an app-open zone's as an interstitial's). */
    private fun parseWaterfall(json: String): Waterfall {
        val adType = (anyAdapter.fromJson(json) as? Map<*, *>)?.get("adType")?.toString()
            ?.let { name -> AdType.values().firstOrNull { it.name == name } }
            ?: throw TapsellException("Waterfall with no valid adType was received")
        val type = when (adType) {
            AdType.BANNER -> WaterfallResponse.Banner::class.java
            AdType.INTERSTITIAL, AdType.APP_OPEN -> WaterfallResponse.Interstitial::class.java
            AdType.REWARDED -> WaterfallResponse.Rewarded::class.java
            AdType.PRE_ROLL -> WaterfallResponse.PreRoll::class.java
            AdType.NATIVE -> WaterfallResponse.Native::class.java
        }
        val response: WaterfallResponse = moshi.fromJson(type, json)
        return Waterfall(response.waterfallId, adType, response.waterfall.mapNotNull { raw ->
            networkName(raw.adNetwork)?.let { AdNetworkAdConfig(it, raw.zoneId, raw.timeout) }
        })
    }

    private fun networkName(name: String?): AdNetwork.Name? =
        AdNetwork.Name.values().firstOrNull { it.name == name }
            ?: null.also { Tlog.warn(LogTag.T_MEDIATOR, "Unknown ad network was received", "Name" to name) }

    @Suppress("UNCHECKED_CAST")
    private fun reportJson(report: Report): Map<String, Any?> =
        (moshi.adapter(report.javaClass).toJsonValue(report) as Map<String, Any?>) + ("type" to report.type)
}
