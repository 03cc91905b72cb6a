/*
 * Reads and writes Shape.AllRounded as a JSON object with a single integer radius field. fromJson
 * records in a bit mask whether radius was seen. If it was, it calls the normal constructor.
 * Otherwise it reflectively calls the synthetic defaults constructor, which is cached in a
 * volatile field shared across calls. Unknown names are skipped, and a null radius throws.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Shape_AllRoundedJsonAdapter(moshi: Moshi) :
    JsonAdapter<Shape.AllRounded>() {

    private val options: JsonReader.Options = JsonReader.Options.of("radius")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "radius"
    )

    @Volatile
    private var constructorRef: Constructor<Shape.AllRounded>? = null

    override fun fromJson(reader: JsonReader): Shape.AllRounded? {
        var radius: Int = 0
        // Bit 0 cleared means radius was read, and -1 means nothing has been seen yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    radius = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("radius", "radius", reader)
                    // Clears bit 0, so -1 becomes -2.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only property was present, so no default is needed; for example, {} leaves
        // mask0 at -1 and falls through to the defaults constructor, giving radius 0.
        if (mask0 == -2) {
            return Shape.AllRounded(
                radius = radius,
            )
        }
        // Missing properties: let the synthetic constructor fill in the defaults.
        val localConstructor: Constructor<Shape.AllRounded> = this.constructorRef
            ?: Shape.AllRounded::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters take their defaults, and the
        // trailing null fills the marker parameter; two threads racing on the cache at worst both
        // repeat the lookup.
        return localConstructor.newInstance(
            radius,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Shape.AllRounded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("radius")
        intAdapter.toJson(writer, value_.radius)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("Shape.AllRounded")
            append(')')
        }
    }
}
