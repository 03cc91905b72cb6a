/*
 * Wraps a blocking OkHttp call as a suspend function, and cancelling the coroutine cancels the
 * call.
 */
package ir.tapsell.mediation.billboard

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.ResponseBody
import java.io.IOException
import kotlin.coroutines.resume

// Failures (including unsuccessful responses) are delivered as a failed Result instead of being thrown.
suspend fun Call.awaitResponseBody(): Result<ResponseBody> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    // execute() blocks the calling thread, so the result is resumed before
    // suspendCancellableCoroutine returns.
    runCatching { execute() }
        .onSuccess { response ->
            val body = response.body
            // Error responses are closed here. A successful body stays open for the caller, unless
            // resume is dropped after cancellation.
            when {
                !response.isSuccessful -> {
                    response.close()
                    cont.resume(Result.failure(IOException("unsuccessful response code: ${response.code}")))
                }
                body == null -> cont.resume(Result.failure(IOException("response body is null")))
                else -> cont.resume(Result.success(body)) { response.close() }
            }
        }
        .onFailure { cont.resume(Result.failure(it)) }
}
