/*
 * Moshi JSON adapter for Placeholder.Dots with the same keys and mask logic as the circular
 * placeholder adapter. fromJson tracks in bits 1 and 2 whether backgroundColor and size were read,
 * then builds the object directly or through the reflective default-argument constructor. toJson
 * emits color, backgroundColor and size in that order.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import java.lang.reflect.Constructor

class Placeholder_DotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Dots>() {

    /**
     * The position of each name is the index selectName returns: 0 for color, 1 for
     * backgroundColor, 2 for size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "backgroundColor",
            "size")

    private val colorAdapter: JsonAdapter<Color.Jsonized> = moshi.adapter<Color.Jsonized>(
            Color.Jsonized::class.java, emptySet(), "color")

    private val sizeAdapter: JsonAdapter<DimensionSize> = moshi.adapter<DimensionSize>(
            DimensionSize::class.java, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<Placeholder.Dots>? = null

    override fun fromJson(reader: JsonReader): Placeholder.Dots {
        var result: Placeholder.Dots? = null
        // All bits start set, and only the backgroundColor and size branches clear theirs, bits 1
        // and 2.
        var mask0 = -1
        reader.beginObject()
        var _color: Color.Jsonized? = null
        var _backgroundColor: Color.Jsonized? = null
        var _size: DimensionSize? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // color
                    _color = colorAdapter.fromJson(reader)
                }

                1 -> {
                    // backgroundColor
                    _backgroundColor = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // size
                    _size = sizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unrecognised key is consumed and dropped, so parsing
                    // continues with the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality needs bits 1 and 2 both cleared. JSON carrying only backgroundColor leaves
        // mask0 at 0xfffffffb, so the reflective path supplies the size default.
        if (mask0 == 0xfffffff9.toInt()) {
            result = Placeholder.Dots(
                color = _color,
                backgroundColor = _backgroundColor,
                size = _size,
            )
        } else {
            // This throws NoSuchMethodException if Placeholder.Dots's constructor parameters no
            // longer match this signature.
            val localConstructor = this.constructorRef ?:
                    Placeholder.Dots::class.java.getDeclaredConstructor(Color.Jsonized::class.java,
                    Color.Jsonized::class.java, DimensionSize::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each parameter whose bit is still set in mask0 receives its declared default instead
            // of the value passed here.
            return localConstructor.newInstance(
                _color,
                _backgroundColor,
                _size,
                mask0, null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Dots?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when fromJson would have accepted it missing.
        writer.beginObject()
        writer.name("color")
        colorAdapter.toJson(writer, value.color)

        writer.name("backgroundColor")
        colorAdapter.toJson(writer, value.backgroundColor)

        writer.name("size")
        sizeAdapter.toJson(writer, value.size)

        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of "GeneratedJsonAdapter(Placeholder.Dots)": 21 + 16 + 1
        // characters.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
                .append("Placeholder.Dots")
                .append(')')
        }
    }
}
