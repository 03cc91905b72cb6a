/*
 * Reads and writes Shape.Rounded as a JSON object with four integer corner radii. fromJson tracks
 * which corners were seen with one bit each in mask0. When all four are present it calls the
 * normal constructor. Otherwise it calls a reflectively found synthetic constructor that fills
 * defaults for the missing corners, cached in a volatile field across calls. toJson always writes
 * all four names in a fixed order.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Shape_RoundedJsonAdapter(moshi: Moshi) :
    JsonAdapter<Shape.Rounded>() {

    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches 0 to 3 and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topLeftRadius",
        "topRightRadius",
        "bottomLeftRadius",
        "bottomRightRadius"
    )

    /**
     * A single Int adapter serves all four corners, and its null result is rejected per field with
     * unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "topLeftRadius"
    )

    @Volatile
    private var constructorRef: Constructor<Shape.Rounded>? = null

    override fun fromJson(reader: JsonReader): Shape.Rounded? {
        var topLeftRadius: Int = 0
        var topRightRadius: Int = 0
        var bottomLeftRadius: Int = 0
        var bottomRightRadius: Int = 0
        // Starts with all bits set; corner indices 0 to 3 clear bits worth 1, 2, 4 and 8
        // respectively.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topLeftRadius = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topLeftRadius", "topLeftRadius", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    topRightRadius = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topRightRadius", "topRightRadius", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    bottomLeftRadius = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bottomLeftRadius", "bottomLeftRadius", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    bottomRightRadius = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bottomRightRadius", "bottomRightRadius", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every corner was present; for example,
        // seeing only topLeftRadius and bottomRightRadius gives -1 and ~1 and ~8 = -10, so the
        // defaults path runs.
        if (mask0 == -16) {
            return Shape.Rounded(
                topLeftRadius = topLeftRadius,
                topRightRadius = topRightRadius,
                bottomLeftRadius = bottomLeftRadius,
                bottomRightRadius = bottomRightRadius,
            )
        }
        // Missing properties: let the synthetic constructor fill in the defaults.
        val localConstructor: Constructor<Shape.Rounded> = this.constructorRef
            ?: Shape.Rounded::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set mask bits mark the corners whose values passed here are replaced by the default 0,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Shape.Rounded?) {
        // Null values must be handled by a nullSafe wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLeftRadius")
        intAdapter.toJson(writer, value_.topLeftRadius)
        writer.name("topRightRadius")
        intAdapter.toJson(writer, value_.topRightRadius)
        writer.name("bottomLeftRadius")
        intAdapter.toJson(writer, value_.bottomLeftRadius)
        writer.name("bottomRightRadius")
        intAdapter.toJson(writer, value_.bottomRightRadius)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("Shape.Rounded")
            append(')')
        }
    }
}
