/*
 * Downloads an image over HTTP and shows it in an ImageView, as an animated GIF when the bytes
 * decode as one and as a bitmap otherwise. Each load records its call in a shared map keyed by
 * URL, so a second load for the same URL is skipped while the first runs, and cancel removes and
 * cancels that call. Network and decoding work runs on an IO scope, while view updates, the clear
 * action and the error handler run on the main thread.
 */
package ir.tapsell.mediation.billboard.imageloader

import android.graphics.BitmapFactory
import android.widget.ImageView
import ir.tapsell.core.LogTag
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.network.NoStandardHeaders
import ir.tapsell.mediation.billboard.ClearImageAction
import ir.tapsell.mediation.billboard.ImageErrorHandler
import ir.tapsell.mediation.billboard.ImageLoader2
import ir.tapsell.mediation.billboard.awaitResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import pl.droidsonroids.gif.GifDrawable

internal class BasicImageLoader(private val okHttpClient: OkHttpClient) : ImageLoader2 {
    /**
     * The SupervisorJob keeps one failed download from cancelling the other downloads running in
     * this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val activeCalls = mutableMapOf<String, Call>()

    override fun load(
        imageView: ImageView,
        url: String,
        clearAction: ClearImageAction?,
        errorHandler: ImageErrorHandler?
    ) {
        // A blank URL does nothing, and neither handler is invoked.
        if (url.isNotBlank()) {
            val call = okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .tag(NoStandardHeaders::class.java, NoStandardHeaders())
                    .build()
            )
            // The check and insert share one lock, so two concurrent loads of the same URL cannot
            // both start.
            val alreadyRunning = synchronized(activeCalls) {
                activeCalls.containsKey(url).also { if (!it) activeCalls[url] = call }
            }
            // For a duplicate URL this ImageView is left unchanged and the newly built call is
            // never executed.
            if (alreadyRunning) {
                Tlog.warn(LogTag.T_UTILS, "A download for the provided image url was already running.")
            } else {
                Tlog.trace(LogTag.T_UTILS, "Starting to download an image.")
                scope.launch {
                    val response = call.awaitResponse()
                    val throwable = response.exceptionOrNull()
                    if (throwable != null) {
                        Tlog.error(LogTag.T_UTILS, "Unable to fetch image from network.", throwable, "Url" to url)
                        withContext(Dispatchers.Main) {
                            errorHandler?.invoke(throwable)
                        }
                    } else {
                        // Without an exception the result holds a response body.
                        val body = response.getOrThrow()
                        Tlog.trace(LogTag.T_UTILS, "Image loaded from network successfully.", "Url" to url)
                        val bytes = body.bytes()
                        // Data that is not a GIF is decoded as a static bitmap instead
                        val gifDrawable = try {
                            GifDrawable(bytes)
                        } catch (exception: Throwable) {
                            null
                        }
                        if (gifDrawable == null) {
                            val bitmap = BitmapFactory.decodeStream(bytes.inputStream())
                            withContext(Dispatchers.Main) {
                                imageView.setImageBitmap(bitmap)
                                clearAction?.invoke()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                imageView.setImageDrawable(gifDrawable)
                                clearAction?.invoke()
                            }
                        }
                    }
                }.invokeOnCompletion {
                    synchronized(activeCalls) {
                        // The identity check stops an older call's completion from removing a
                        // newer call later registered for the same URL.
                        if (activeCalls[url] === call) activeCalls.remove(url)
                    }
                }
            }
        }
    }

    override fun cancel(url: String) {
        // Removing the entry under the lock means the completion handler later finds no matching
        // call to remove.
        val call = synchronized(activeCalls) { activeCalls.remove(url) }
        call?.cancel()
    }
}
