/*
 * Wraps a replaceable Moshi instance, set up by default with the library's adapter factories and
 * the date adapter, and offers adapter lookups plus serialization helpers that throw instead of
 * returning null.
 */
package ir.tapsell.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.tapsell.core.TapsellJsonAdapterFactory
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.utils.common.TimeAdapterFactory
import java.lang.reflect.Type

class TapsellMoshi(var moshi: Moshi) {

    constructor() : this(
        Moshi.Builder()
            .add(TapsellJsonAdapterFactory())
            .add(TimeAdapterFactory)
            .add(DateAdapter())
            .build()
    )

    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter<T>(type)
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter<T>(type)
    }

    /**
     * Replaces this wrapper's Moshi in place, so only adapters fetched afterwards include the
     * enhancer's additions.
     */
    fun enhance(enhancer: (Moshi.Builder) -> Unit) {
        val builder = moshi.newBuilder()
        enhancer(builder)
        moshi = builder.build()
    }

    /**
     * Unlike enhance, leaves this wrapper unchanged and returns a separate one.
     */
    fun extend(enhancer: (Moshi.Builder) -> Unit): TapsellMoshi {
        val builder = moshi.newBuilder()
        enhancer(builder)
        return TapsellMoshi(builder.build())
    }

    /**
     * When Moshi returns null, as for a JSON null, it is turned into a TapsellException.
     */
    fun <T> fromJson(type: Class<T>, value: String): T {
        return adapter(type).fromJson(value) ?: throw TapsellException("Unable to deserialize ${type.simpleName} value.")
    }

    fun <T> toJson(type: Class<T>, value: T): String {
        return adapter(type).toJson(value) ?: throw TapsellException("Unable to serialize ${type.simpleName} value.")
    }

}
