/*
 * Asks the backend for a user id by posting device info under the mediation application id. The
 * Retrofit service is built once from the configured API base URL, and each fetch runs on the IO
 * dispatcher.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.network.ServiceGenerator
import ir.tapsell.core.network.model.DeviceInfoModelProvider
import ir.tapsell.core.network.model.UserIdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserIdFetcher(
    private val deviceInfoModelProvider: DeviceInfoModelProvider,
    tapsellConfig: CoreConfig,
    moshi: TapsellMoshi,
    serviceGenerator: ServiceGenerator
) {

    private val userIdService = serviceGenerator.createService(
        baseUrl = tapsellConfig.apiBaseUrl,
        serviceClass = TapsellApi::class.java,
        moshi = moshi
    )

    // any failure is returned as a failed Result instead of being thrown
    suspend fun fetchUserId(): Result<String> = withContext(Dispatchers.IO) {
        // runCatching turns the HTTP error thrown below, and any network or parsing exception,
        // into the failed Result.
        runCatching {
            val userIdRequest = UserIdRequest(fp = deviceInfoModelProvider.deviceInfo)
            val response =
                userIdService.postUserInfo(TapsellInternals.mediationApplicationId, userIdRequest)
            if (!response.isSuccessful) throw TapsellException("Error fetching user-id: ${response.code()} - ${response.message()}")
            // A successful response with no body or no userId yields an empty string, not a
            // failure.
            response.body()?.userId ?: ""
        }
    }
}
