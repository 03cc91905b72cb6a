// Stand-in for the older Tapsell SDK's entry point, ir.tapsell.sdk.Tapsell (not served here), as the
// mediation's legacy adapter calls it: initialize() keeps the app's key at the network, and
// getVastTag() gives a zone's VAST tag URL on the ad server (null before initialize or for no zone).
// LegacyServer makes the SDK's calls to the ad server (https://sdk.adsdk.example/api/v1/legacy/...)
// off the main thread (the Tapsell SDK's io executor) and answers on it.
package ir.tapsell.sdk

import android.content.Context
import android.net.Uri
import ir.tapsell.core.internal.ioExecutor
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.sdk.models.platform.Platform
import java.net.HttpURLConnection
import java.net.URL

object Tapsell {
    @Volatile
    internal var appKey: String? = null

    @JvmStatic
    fun initialize(context: Context, appKey: String) {
        this.appKey = appKey
    }

    @JvmStatic
    fun getVastTag(zoneId: String): String? = getVastTag(zoneId, SdkPlatformEnum.NATIVE, Platform.ANDROID)

    @JvmStatic
    fun getVastTag(zoneId: String, sdkPlatform: SdkPlatformEnum, platform: Platform): String? {
        val key = appKey ?: return null
        if (zoneId.isBlank()) return null
        return LegacyServer.url("vast", "zone_id" to zoneId, "app_key" to key, "sdk_platform" to sdkPlatform.name, "platform" to platform.name)
    }
}

internal object LegacyServer {
    private const val BASE_URL = "https://sdk.adsdk.example/api/v1/legacy/"

    fun url(path: String, vararg params: Pair<String, String>): String =
        Uri.parse(BASE_URL + path).buildUpon().apply { params.forEach { appendQueryParameter(it.first, it.second) } }.build().toString()

    /** GETs [url] and hands the body of a 200 answer, or the failure, to one callback on the main thread. */
    fun get(url: String, onOk: (String) -> Unit, onErr: (String) -> Unit) {
        ioExecutor().execute {
            val result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 10_000
                    if (connection.responseCode == 200) Result.success(connection.inputStream.use { it.readBytes().decodeToString() })
                    else Result.failure(Exception("Ad server answered ${connection.responseCode}"))
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
            uiExecutor { result.fold(onOk) { onErr(it.message ?: it.toString()) } }
        }
    }
}
