package ir.tapsell.mediation.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapterUtils {
  // expression is the text reported when no adapter is returned
  @JvmStatic
  fun adapterFor(moshi: Moshi, raw: Class<*>, fieldName: String, expression: String): JsonAdapter<*> {
    // No annotations are passed, so only unqualified adapters match this class.
    val adapter: JsonAdapter<Any>? = moshi.adapter(raw, emptySet(), fieldName)
    // A null adapter becomes a NullPointerException whose message names expression.
    return adapter ?: throw NullPointerException("$expression must not be null")
  }
}
