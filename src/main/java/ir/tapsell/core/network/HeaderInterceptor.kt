/*
 * OkHttp interceptor that adds SDK-version, platform and user-id headers to each request, limited
 * to the Info set named by a NoStandardHeaders annotation or tag.
 */
package ir.tapsell.core.network

import ir.tapsell.core.UserIdStore
import ir.tapsell.core.internal.platform
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class HeaderInterceptor(
    val userIdStore: UserIdStore
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Annotation on the Retrofit service method, else one attached as a request tag
        val noStandardHeaders = request.tag(Invocation::class.java)?.method()?.getAnnotation(NoStandardHeaders::class.java)
            ?: request.tag(NoStandardHeaders::class.java)
        // Without an annotation or tag every header is added; an empty only list adds none of
        // them.
        val value = noStandardHeaders?.only?.toSet() ?: DefaultHeaderInfos.defaultInfos
        val requestBuilder = request.newBuilder()

        if (value.contains(NoStandardHeaders.Info.SdkVersion)) {
            requestBuilder.addHeader("sdk-version-name", "1.2.0")
        }

        if (value.contains(NoStandardHeaders.Info.Platform)) {
            requestBuilder.addHeader("platform", platform().name)
        }

        // An empty stored id counts as absent, so the user-id header is skipped rather than sent
        // blank.
        val userId = userIdStore.id.let { it.ifEmpty { null }}
        if (value.contains(NoStandardHeaders.Info.UserId) && userId != null) {
            requestBuilder.addHeader("user-id", userId)
        }

        return chain.proceed(requestBuilder.build())
    }

}
