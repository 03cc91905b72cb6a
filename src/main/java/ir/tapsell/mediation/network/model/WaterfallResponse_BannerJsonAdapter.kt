/*
 * Reads and writes WaterfallResponse.Banner as a JSON object holding waterfallId and a waterfall
 * array, using adapters fetched from Moshi when this adapter is built. Both keys are required and
 * non-null, so there is no defaults constructor and no mask. adType is neither read nor written.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WaterfallResponse_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterfallResponse.Banner>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "waterfallId", "waterfall"
    )

    private val waterfallIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "waterfallId"
    )

    /**
     * Types builds the parameterized List type, so Moshi supplies an adapter that parses each
     * element as RawAdNetworkAdConfig.Banner.
     */
    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Banner>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RawAdNetworkAdConfig.Banner::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): WaterfallResponse.Banner {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Banner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is waterfallId and 1 is waterfall, following the options order. -1 is an unknown
            // key, and both its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> waterfallId = waterfallIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                1 -> waterfall = waterfallAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waterfall", "waterfall", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after the whole object has been consumed. An
        // explicit null was already rejected while reading.
        return WaterfallResponse.Banner(
            waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
            
            waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WaterfallResponse.Banner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterfallId")
        waterfallIdAdapter.toJson(writer, value_.waterfallId)
        writer.name("waterfall")
        waterfallAdapter.toJson(writer, value_.waterfall)
        writer.endObject()
    }

    /**
     * The capacity of 46 is 21 characters for the prefix, 24 for WaterfallResponse.Banner and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("WaterfallResponse.Banner")
        append(')')
    }

}
