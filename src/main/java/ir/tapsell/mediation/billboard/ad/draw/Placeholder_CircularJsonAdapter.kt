/*
 * Moshi JSON adapter for Placeholder.Circular that reads and writes the color, backgroundColor and
 * size keys, sharing one color adapter between both colors. fromJson records in a bitmask which of
 * backgroundColor and size were present. It calls the primary constructor when both appeared, and
 * otherwise a reflectively found default-argument constructor that fills the gaps. toJson writes
 * all three keys back out.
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

class Placeholder_CircularJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Placeholder.Circular>() {

    /**
     * selectName returns these positions, and the when branches below depend on them: 0 is color,
     * 1 is backgroundColor, 2 is size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "backgroundColor",
            "size")

    private val colorAdapter: JsonAdapter<Color.Jsonized> = moshi.adapter<Color.Jsonized>(
            Color.Jsonized::class.java, emptySet(), "color")

    private val sizeAdapter: JsonAdapter<DimensionSize> = moshi.adapter<DimensionSize>(
            DimensionSize::class.java, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<Placeholder.Circular>? = null

    override fun fromJson(reader: JsonReader): Placeholder.Circular {
        var result: Placeholder.Circular? = null
        // Starts with every bit set. Reading backgroundColor clears bit 1 and reading size clears
        // bit 2, while bit 0 is never cleared.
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
                    // Unknown keys are skipped without failing, and a repeated known key
                    // overwrites the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds only when both backgroundColor
        // and size appeared. For example, JSON with only color and size leaves mask0 at
        // 0xfffffffb, so the else branch runs.
        if (mask0 == 0xfffffff9.toInt()) {
            result = Placeholder.Circular(
                color = _color,
                backgroundColor = _backgroundColor,
                size = _size,
            )
        } else {
            // The lookup uses the exact synthetic signature, so changing Placeholder.Circular's
            // constructor parameters makes it throw NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
                    Placeholder.Circular::class.java.getDeclaredConstructor(Color.Jsonized::class.java,
                    Color.Jsonized::class.java, DimensionSize::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's default-argument constructor takes the three values, the mask and a null
            // marker, and uses the declared default for each parameter whose bit is still set.
            return localConstructor.newInstance(
                _color,
                _backgroundColor,
                _size,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Placeholder.Circular?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, including the two that fromJson treats as optional.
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
        // Capacity 42 is exactly the length of "GeneratedJsonAdapter(Placeholder.Circular)": 21 +
        // 20 + 1 characters.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
                .append("Placeholder.Circular")
                .append(')')
        }
    }
}
