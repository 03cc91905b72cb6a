/*
 * Retrofit endpoints: a suspending user-info POST with an app-id header, and a config GET
 * returning raw JSON as a map.
 */
package ir.tapsell.core

import ir.tapsell.core.network.model.UserIdRequest
import ir.tapsell.core.network.model.UserIdResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TapsellApi {

    @POST("api/v1/user/info")
    suspend fun postUserInfo(
        @Header("app-id") appId: String,
        @Body body: UserIdRequest
    ): Response<UserIdResponse>

    /**
     * The leading slash resolves against the host root, not the base URL path.
     */
    @GET("/api/v1/sdk-config/{appId}")
    fun getSdkConfig(@Path("appId") appId: String): Call<Map<String, Any?>>
}
