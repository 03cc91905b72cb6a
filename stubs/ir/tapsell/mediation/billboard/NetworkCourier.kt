// Stand-in for the Tapsell SDK billboard's NetworkCourier and its serve service (missing from the
// copy): the billboard network's calls to the ad server. Ads are served on serveApiBaseUrl
// (POST api/v1/ad/serve, or api/v1/ad/serve/{count} for several), the billboard config is read from
// there too (GET api/v1/billboard-config/{appId}); events and callback reports go to
// eventApiBaseUrl (ReportApi), callback URLs are called as they are (ReportApi.fetchUrl).
package ir.tapsell.mediation.billboard

import ir.tapsell.core.di.CoreComponent
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.network.ServiceGenerator
import ir.tapsell.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BillboardServeApi {
    @POST("api/v1/ad/serve")
    fun requestAd(@Body request: AdRequestModel): Call<AdResponseModel>

    @POST("api/v1/ad/serve/{count}")
    fun requestAds(@Path("count") count: Int, @Body request: AdRequestModel): Call<List<AdResponseModel>>

    @GET("api/v1/billboard-config/{appId}")
    suspend fun getConfig(@Path("appId") appId: String): Map<String, Any?>
}

internal class NetworkCourier(private val core: CoreComponent, private val config: BillboardConfig) {
    private val serviceGenerator = ServiceGenerator(core.okhttpClient())

    /** Made on each use, so a new base URL from the config is followed. */
    val apiService: BillboardServeApi
        get() = serviceGenerator.createService(config.serveApiBaseUrl, BillboardServeApi::class.java, core.tapsellMoshi())

    val api: ReportApi
        get() = serviceGenerator.createService(config.eventApiBaseUrl, ReportApi::class.java, core.tapsellMoshi())

    val deviceInfoProvider = DeviceInfoModelProvider(core.context())

    suspend fun fetchBillboardConfig(): Result<Map<String, Any?>> = runCatching { apiService.getConfig(AppConfig.applicationId) }

    suspend fun send(url: String): Result<Unit> = runCatching {
        val response = api.fetchUrl(url)
        if (!response.isSuccessful) throw TapsellException("Callback url answered ${response.code()}")
    }
}
