// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.callBy (missing from the copy): runs a
// Retrofit call in the background and hands its body, or its failure, to one of two callbacks.
package ir.tapsell.core.utils.common

import ir.tapsell.core.internal.TapsellException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.callBy(onOk: (T) -> Unit, onErr: (Throwable) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) onOk(body)
        else onErr(TapsellException("Request ${call.request().url} failed: ${response.code()} - ${response.message()}"))
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onErr(t)
})
