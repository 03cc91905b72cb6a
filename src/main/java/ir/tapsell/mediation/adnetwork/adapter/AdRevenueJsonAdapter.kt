/*
 * Reads and writes AdRevenue as a JSON object with the keys amount, precisionType and
 * currencyCode, using one delegate adapter per field. fromJson records which fields arrived. It
 * builds the object directly when precisionType was present and otherwise through a cached
 * reflective constructor that fills in defaults. toJson writes all three keys in a fixed order.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.MoshiAdapters
import java.lang.reflect.Constructor

public class AdRevenueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdRevenue>() {
  /**
   * Indexes match the branches in fromJson: 0 is amount, 1 is precisionType and 2 is currencyCode;
   * any other key gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "precisionType", "currencyCode")

  private val amountAdapter: JsonAdapter<Double> =
      MoshiAdapters.adapter(moshi, Double::class.java, "amount", "moshi.adapter(Double::cl…ptySet(),\n      \"amount\")")

  private val precisionTypeAdapter: JsonAdapter<RevenuePrecisionType> =
      MoshiAdapters.adapter(moshi, RevenuePrecisionType::class.java, "precisionType", "moshi.adapter(RevenuePre…tySet(), \"precisionType\")")

  private val currencyCodeAdapter: JsonAdapter<String> =
      MoshiAdapters.adapter(moshi, String::class.java, "currencyCode", "moshi.adapter(String::cl…(),\n      \"currencyCode\")")

  /**
   * Filled the first time the defaults path runs and reused after that; volatile so a value cached
   * by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AdRevenue>? = null

  override fun fromJson(reader: JsonReader): AdRevenue {
    var localConstructor: Constructor<AdRevenue>? = constructorRef
    var amount: Double? = null
    var precisionType: RevenuePrecisionType? = null
    var currencyCode: String? = null
    // Bit mask of parameters still left to their defaults. -1 sets every bit, and reading
    // precisionType clears bit 1, since 0xfffffffd is -1 with the value 2 removed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three fields throws here at once instead of reaching the
        // missing-key checks.
        0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> {
          precisionType = precisionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("precisionType", "precisionType", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> currencyCode = currencyCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when precisionType was read, so the cast below can't meet null; amount and
    // currencyCode have no default and throw when absent on either path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor
      return AdRevenue(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          precisionType = precisionType as RevenuePrecisionType,
          currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      localConstructor = this.constructorRef ?:
          AdRevenue::class.java.getDeclaredConstructor(Double::class.java, 
          RevenuePrecisionType::class.java, String::class.java, Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 still has bit 1 set here, for example -1, so the defaults constructor supplies
      // precisionType in place of the null passed for it.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          precisionType,
          currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdRevenue?) {
    // Nullable values must go through nullSafe(); a raw null is rejected.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("precisionType")
    precisionTypeAdapter.toJson(writer, value_.precisionType)
    writer.name("currencyCode")
    currencyCodeAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdRevenue").append(')') }
}
