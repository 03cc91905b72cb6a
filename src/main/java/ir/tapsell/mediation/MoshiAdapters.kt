package ir.tapsell.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapters {

    /** Looks up an adapter for [type] and fails with [errorMessage] when Moshi returns none. */
    @JvmStatic
    fun <T> adapter(
        moshi: Moshi,
        type: Class<T>,
        field: String,
        errorMessage: String
    ): JsonAdapter<T> {
        // A null adapter becomes a NullPointerException with the message "<errorMessage> must not
        // be null".
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), field)
        return adapter ?: throw NullPointerException("$errorMessage must not be null")
    }
}
