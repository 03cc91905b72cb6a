/*
 * Gives WaterfallResponse.Interstitial the same JSON shape as the banner reply, but parses each
 * array element as RawAdNetworkAdConfig.Interstitial. fromJson accepts the two keys in any order
 * and builds the object once the reader leaves it. toJson writes waterfallId first, then
 * waterfall.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WaterfallResponse_InterstitialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterfallResponse.Interstitial>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "waterfallId", "waterfall"
    )

    private val waterfallIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "waterfallId"
    )

    /**
     * The parameterized List type makes every array element pass through the interstitial config
     * adapter.
     */
    private val waterfallAdapter: JsonAdapter<List<RawAdNetworkAdConfig.Interstitial>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RawAdNetworkAdConfig.Interstitial::class.java), emptySet(), "waterfall")

    override fun fromJson(reader: JsonReader): WaterfallResponse.Interstitial {
        var waterfallId: String? = null
        var waterfall: List<RawAdNetworkAdConfig.Interstitial>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its last value wins, because each read overwrites the local.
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
        // Both properties are required, and a missing one throws here, after endObject has run.
        return WaterfallResponse.Interstitial(
            waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
            
            waterfall = waterfall ?: throw Util.missingProperty("waterfall", "waterfall", reader)
        )
    }

    /**
     * A null value throws at once and nothing is written.
     */
    override fun toJson(writer: JsonWriter, value_: WaterfallResponse.Interstitial?) {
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
     * The capacity of 52 is 21 characters for the prefix, 30 for WaterfallResponse.Interstitial
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("WaterfallResponse.Interstitial")
        append(')')
    }

}
