/*
 * Converts a WaterfallRequest to and from a JSON object with the keys connectionType, carrier,
 * privacySettings and extraParams. Each value goes through its own adapter, which is fetched from
 * Moshi when the adapter is built. Reading gathers the values into locals and records in a bit
 * mask which defaultable fields were present. It then builds the object with the plain constructor
 * or with a reflected defaults constructor that is cached after its first lookup.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WaterfallRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaterfallRequest>() {

    /**
     * The key order fixes what selectName returns: 0 for connectionType, 1 for carrier, 2 for
     * privacySettings and 3 for extraParams. Any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "connectionType", "carrier", "privacySettings", "extraParams"
        )

    private val connectionTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "connectionType")

    private val carrierAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carrier")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
        moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    private val extraParamsAdapter: JsonAdapter<ExtraParams?> =
        moshi.adapter(ExtraParams::class.java, emptySet(), "extraParams")

    /**
     * This is looked up on the first read that lacks privacySettings or extraParams, and reused
     * after that.
     */
    @Volatile
    private var constructorRef: Constructor<WaterfallRequest>? = null

    override fun fromJson(reader: JsonReader): WaterfallRequest {
        var connectionType: String? = null
        var carrier: String? = null
        var privacySettings: PrivacySettings? = null
        var extraParams: ExtraParams? = null
        // All bits set means every defaultable parameter takes its default. Reading
        // privacySettings clears bit 2 and reading extraParams clears bit 3. connectionType and
        // carrier have no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> connectionType = connectionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("connectionType", "connectionType", reader)
                1 -> carrier = carrierAdapter.fromJson(reader)
                2 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privacySettings", "privacySettings", reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    extraParams = extraParamsAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed as null instead of being defaulted.
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when bits 2 and 3 are both clear. For example, with only
        // connectionType and privacySettings present, mask0 is 0xFFFFFFFB, not 0xFFFFFFF3, so the
        // defaults path runs for extraParams.
        if (mask0 == 0x0000000c.inv()) {
            return WaterfallRequest(
                connectionType = connectionType ?: throw Util.missingProperty(
                    "connectionType", "connectionType", reader
                ),
                carrier = carrier,
                privacySettings = privacySettings as PrivacySettings,
                extraParams = extraParams
            )
        } else {
            val localConstructor: Constructor<WaterfallRequest> = this.constructorRef ?:
            WaterfallRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, PrivacySettings::class.java,
                ExtraParams::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The arguments are the four fields, then the mask naming which ones to default, then
            // null for the marker parameter.
            return localConstructor.newInstance(
                connectionType ?: throw Util.missingProperty(
                    "connectionType", "connectionType", reader
                ),
                carrier,
                privacySettings,
                extraParams,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WaterfallRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("carrier")
        carrierAdapter.toJson(writer, value_.carrier)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value_.privacySettings)
        writer.name("extraParams")
        extraParamsAdapter.toJson(writer, value_.extraParams)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 characters for the prefix, 16 for WaterfallRequest and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WaterfallRequest")
        append(')')
    }

}
