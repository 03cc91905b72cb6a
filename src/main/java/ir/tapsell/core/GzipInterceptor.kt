/*
 * Gzip-compresses the bodies of Retrofit requests whose interface method carries the Gzip
 * annotation, and passes every other request through unchanged. The interceptor reads the Retrofit
 * Invocation tag to find the called method, then swaps the body for a wrapper that compresses
 * while it is written and adds a Content-Encoding header.
 */
package ir.tapsell.core

import ir.tapsell.core.network.Gzip
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer
import retrofit2.Invocation

internal class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val originalBody = originalRequest.body

        // check the annotation
        val invocation = originalRequest.tag(Invocation::class.java)
        // The tag is absent for requests not built by Retrofit, so gzip is then null and the
        // request goes through unchanged.
        val gzip = invocation?.method()?.isAnnotationPresent(Gzip::class.java)
        return if (gzip == true && originalBody != null) {
            // annotation is present: gzip the request
            chain.proceed(
                originalRequest.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .method(originalRequest.method, GzipRequestBody(originalBody))
                    .build()
            )
        } else chain.proceed(originalRequest)

    }

    internal class GzipRequestBody(val delegate: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()

        override fun isOneShot(): Boolean = delegate.isOneShot()

        /**
         * -1 marks the length as unknown, because the compressed size is only known after writing.
         */
        override fun contentLength(): Long {
            return -1
        }

        override fun writeTo(sink: BufferedSink) {
            // Closing the buffered gzip sink through use flushes the remaining compressed data and
            // the gzip trailer after the delegate has written.
            GzipSink(sink).buffer().use { delegate.writeTo(it) }
        }
    }
}
