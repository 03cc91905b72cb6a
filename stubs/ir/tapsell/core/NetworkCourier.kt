// Stand-in for the Tapsell SDK's ir.tapsell.core.NetworkCourier and DeviceInfoModelProviderProvider
// (missing from the copy): the core's calls to the SDK server, the user id (UserIdFetcher) and the
// SDK config (TapsellApi.getSdkConfig for the app key).
package ir.tapsell.core

import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.TapsellInternals
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.network.ServiceGenerator
import ir.tapsell.core.network.model.DeviceInfoModelProvider
import ir.tapsell.core.utils.common.callBy
import ir.tapsell.core.utils.common.di.Provider

internal class NetworkCourier(
    deviceInfoModelProvider: DeviceInfoModelProvider,
    private val config: CoreConfig,
    private val moshi: TapsellMoshi,
    private val serviceGenerator: ServiceGenerator
) {
    private val userIdFetcher = UserIdFetcher(deviceInfoModelProvider, config, moshi, serviceGenerator)

    suspend fun fetchUserId(): Result<String> = userIdFetcher.fetchUserId()

    fun fetchSdkConfig(onSuccess: (Map<String, Any?>) -> Unit, onFailure: (Throwable) -> Unit) =
        serviceGenerator.createService(config.apiBaseUrl, TapsellApi::class.java, moshi)
            .getSdkConfig(TapsellInternals.mediationApplicationId)
            .callBy(onSuccess, onFailure)
}

class DeviceInfoModelProviderProvider : Provider<DeviceInfoModelProvider> {
    override fun get(): DeviceInfoModelProvider {
        if (AppContextHolder.instance == null) AppContextHolder.instance = ContextComponentHolder.instance.context
        return DeviceInfoModelProvider(AppContextHolder.instance!!)
    }
}
