/*
 * Builds the ordered list of OkHttp interceptors for the SDK's HTTP client: the body logger and
 * Chucker come first when enabled, then GzipInterceptor, then HeaderInterceptor, and last an
 * inline interceptor that sets the User-Agent. HttpClientProvider adds them in list order, so
 * earlier entries wrap later ones and see each request before the later ones change it.
 */
package ir.tapsell.core

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import ir.tapsell.core.internal.development
import ir.tapsell.core.network.HeaderInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

internal class ClientInterceptors {
    fun create(context: Context, userIdStore: UserIdStore) = buildList<Interceptor> {
        // The body logger and Chucker are added only when development() returns true. Otherwise
        // the list starts with GzipInterceptor.
        if (development()) {
            add(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )

            // Chucker shows a notification, keeps captured transactions for one hour, and reads
            // response bodies even when the caller does not consume them.
            add(
                ChuckerInterceptor.Builder(context)
                    .collector(
                        ChuckerCollector(
                            context,
                            true,
                            RetentionManager.Period.ONE_HOUR
                        )
                    )
                    .alwaysReadResponseBody(true)
                    .build()
            )
        }

        add(GzipInterceptor())

        add(
            HeaderInterceptor(userIdStore)
        )

        // header() replaces any User-Agent already set on the request. If the property is null, or
        // is blank after stripping, the value falls back to Android-Agent.
        add(
            Interceptor { chain: Interceptor.Chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header(
                            "User-Agent",
                            // Non-ASCII characters are stripped, as header values must be ASCII
                            System.getProperty("http.agent")
                                ?.replace("[^\\x00-\\x7F]".toRegex(), "")
                                ?.takeIf(String::isNotBlank) ?: "Android-Agent"
                        )
                        .build()
                )
            }
        )
    }
}
