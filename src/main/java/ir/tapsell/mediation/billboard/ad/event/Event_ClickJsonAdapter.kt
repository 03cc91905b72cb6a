/*
 * Reads and writes Event.Click as a JSON object keyed suggestionId, time, id and elementTag
 * through Moshi. Parsing sends each known key to the string or Time adapter, discards unknown
 * keys, and records in a bitmask which defaultable fields arrived. The event is then built through
 * the plain constructor, or by reflection through the Kotlin default-argument constructor so that
 * an absent time and id take their defaults.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.core.utils.common.Time
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
class Event_ClickJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event.Click>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id", "elementTag")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adId")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

    @Volatile
    private var clickConstructor: Constructor<Event.Click>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(Event.Click)") }

    override fun fromJson(reader: JsonReader): Event.Click? {
        var adId: String? = null
        var time: Time? = null
        var id: String? = null
        var elementTag: String? = null
        // A set bit n means constructor parameter n should use its default; -1 starts with every
        // bit set.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                        "suggestionId", reader)
                1 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                            reader)
                    // Clears bit 1 (value 2), the time parameter, so -1 becomes 0xfffffffd.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> elementTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elementTag",
                        "elementTag", reader)
                -1 -> {
                    // Unrecognized keys are skipped, so extra fields in the input do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, reached only when both time and id were
        // read, which is what makes the !! below hold.
        if (mask == 0xfffffff9.toInt()) {
            return Event.Click(
                adId = adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                time = time!!,
                id = id!!,
                elementTag = elementTag ?: throw Util.missingProperty("elementTag", "elementTag", reader)
            )
        } else {
            // Resolved once by reflection and then cached; concurrent first calls may each resolve
            // it, but they store the same constructor.
            val localConstructor: Constructor<Event.Click> = this.clickConstructor ?:
                Event.Click::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
                        String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.clickConstructor = it }

            // With only suggestionId and elementTag in the input the mask stays -1, so the null
            // time and id passed here are replaced by now() and a generated id.
            return localConstructor.newInstance(
                adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                time,
                id,
                elementTag ?: throw Util.missingProperty("elementTag", "elementTag", reader),
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Event.Click?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestionId")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("elementTag")
        stringAdapter.toJson(writer, value_.elementTag)
        writer.endObject()
    }
}
