package ir.tapsell.mediation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapters {

    /** Looks up an adapter for [type] and fails with [errorMessage] when Moshi returns none. */
    @JvmStatic
    fun adapter(
        moshi: Moshi,
        type: Class<*>,
        field: String,
        errorMessage: String
    ): JsonAdapter<*> {
        // A null adapter becomes a NullPointerException with the message "<errorMessage> must not
        // be null".
        val adapter: JsonAdapter<Any>? = moshi.adapter(type, emptySet(), field)
        return adapter ?: throw NullPointerException("$errorMessage must not be null")
    }
}
