package ir.tapsell.mediation.billboard

import ir.tapsell.core.network.Gzip
import ir.tapsell.core.network.NoStandardHeaders
import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Interface of network calls for report system.
 */
interface ReportApi {

    /**
     * Uploads a list of ad events.
     * @param events List of events.
     */
    @POST("api/v1/ad/events/gzip")
    @Gzip
    fun postEvents(@Body events: List<@JvmSuppressWildcards Event>): Call<ResponseBody>

    /**
     * Uploads URL callback reports in one gzipped batch, like postEvents.
     */
    @POST("api/v1/callback/report/gzip")
    @Gzip
    fun postCallbackReports(@Body events: List<UrlCallbackReport>): Call<ResponseBody>

    /**
     * Requests an absolute URL passed at call time instead of a path on the base URL.
     * Response<Unit> gives the caller only status and headers.
     */
    @GET
    @NoStandardHeaders
    suspend fun fetchUrl(@Url url: String): Response<Unit>

}
