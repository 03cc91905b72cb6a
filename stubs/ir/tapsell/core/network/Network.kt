// Stand-ins for the Tapsell SDK's ir.tapsell.core.network.{Gzip, NoStandardHeaders, ServiceGenerator}
// (missing from the copy): the request annotations that GzipInterceptor and HeaderInterceptor read,
// and the Retrofit services made on the shared OkHttp client with the SDK's Moshi.
package ir.tapsell.core.network

import ir.tapsell.core.moshi.TapsellMoshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Gzip

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoStandardHeaders(val only: Array<Info> = []) {
    enum class Info { SdkVersion, Platform, UserId }
}

class ServiceGenerator(private val client: OkHttpClient) {
    fun <T> createService(baseUrl: String, serviceClass: Class<T>, moshi: TapsellMoshi): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .build()
            .create(serviceClass)
}
