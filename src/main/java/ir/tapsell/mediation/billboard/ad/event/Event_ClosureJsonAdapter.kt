/*
 * Serializes Event.Closure to and from a JSON object holding suggestionId, time, id and the
 * completionState list of flags, through Moshi. Reading feeds each recognised key to its adapter,
 * ignores other keys and uses a bitmask to track whether time and id were supplied. The event is
 * built directly when both were present; otherwise the reflected Kotlin default-argument
 * constructor is used, so the missing ones fall back to now() and a generated id.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.core.utils.common.Time
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
class Event_ClosureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event.Closure>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "time", "id", "completionState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adId")

    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "time")

    /**
     * Built from a parameterized List type with boxed Boolean elements, so Moshi supplies a
     * collection adapter for the flags.
     */
    private val completionStateAdapter: JsonAdapter<List<Boolean>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Boolean::class.javaObjectType), emptySet(), "completionState")

    @Volatile
    private var closureConstructor: Constructor<Event.Closure>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(Event.Closure)") }

    override fun fromJson(reader: JsonReader): Event.Closure? {
        var adId: String? = null
        var time: Time? = null
        var id: String? = null
        var completionState: List<Boolean>? = null
        // Bits 1 and 2 track time and id; a bit still set at construction tells the
        // default-argument constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId",
                        "suggestionId", reader)
                1 -> {
                    time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears bit 2 (value 4); once both time and id are read, the mask is -1 minus
                    // 6, that is 0xfffffff9.
                    mask = mask and 0xfffffffb.toInt()
                }
                // A JSON null for the list is rejected here, not left to the missing-property
                // check below.
                3 -> completionState = completionStateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completionState", "completionState", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Taken only when both defaultable fields were read, so no reflection is needed.
        if (mask == 0xfffffff9.toInt()) {
            return Event.Closure(
                adId = adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                time = time!!,
                id = id!!,
                completionState = completionState ?: throw Util.missingProperty("completionState",
                        "completionState", reader)
            )
        } else {
            // The parameter list ends with the int mask and the marker type that Kotlin adds to
            // constructors with default arguments.
            val localConstructor: Constructor<Event.Closure> = this.closureConstructor ?:
                Event.Closure::class.java.getDeclaredConstructor(String::class.java, Time::class.java,
                        String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.closureConstructor = it }

            // If only time was present, the mask is 0xfffffffd, so the null id passed here is
            // replaced by a generated id while the parsed time is kept.
            return localConstructor.newInstance(
                adId ?: throw Util.missingProperty("adId", "suggestionId", reader),
                time,
                id,
                completionState ?: throw Util.missingProperty("completionState", "completionState",
                        reader),
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Event.Closure?) {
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
        writer.name("completionState")
        completionStateAdapter.toJson(writer, value_.completionState)
        writer.endObject()
    }
}
