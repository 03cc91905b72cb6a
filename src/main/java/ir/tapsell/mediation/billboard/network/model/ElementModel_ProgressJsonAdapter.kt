/*
 * Converts JSON objects to and from ElementModel.Progress with Moshi. The constructor resolves one
 * delegate adapter per property type from the given Moshi instance, and both fromJson and toJson
 * send each property through those delegates. fromJson accepts fields in any order and records
 * which defaulted parameters appeared in a bitmask. It then calls the primary constructor
 * directly, or calls the Kotlin default-argument constructor by reflection and caches it in a
 * volatile field. toJson writes all fourteen names in one fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.Size
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import java.lang.reflect.Constructor

class ElementModel_ProgressJsonAdapter(moshi: Moshi) :
        JsonAdapter<ElementModel.Progress>() {
    /**
     * Name table for selectName: the position of each name here is the index that fromJson's when
     * branches match on, so reordering this list without renumbering those branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options
    private val tagAdapter: JsonAdapter<String>
    private val sizeAdapter: JsonAdapter<Size>
    private val positionAdapter: JsonAdapter<Position>
    private val visibilityAdapter: JsonAdapter<Visibility>
    private val appearTimeAdapter: JsonAdapter<TriggerTime>
    private val hideTimeAdapter: JsonAdapter<TriggerTime>
    /**
     * Resolved for the primitive Boolean class and shared by mandatory, indeterminate and
     * horizontal, which are all non-null Booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean>
    private val onClickAdapter: JsonAdapter<OnClick>
    private val appearAnimationsAdapter: JsonAdapter<List<Animation>>
    /**
     * One adapter serves both progressColor and trackColor, because both have the type
     * Color.Jsonized.
     */
    private val colorAdapter: JsonAdapter<Color.Jsonized>
    /**
     * Kept separate from booleanAdapter because fill is a nullable Boolean, so it uses the boxed
     * type set up in init.
     */
    private val fillAdapter: JsonAdapter<Boolean>

    init {
        options = JsonReader.Options.of("tag", "size", "position", "visibility", "appearTime", "hideTime",
                "mandatory", "onClick", "appearAnimations", "progressColor", "trackColor", "indeterminate", "horizontal",
                "fill")
        tagAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tag")
        sizeAdapter = moshi.adapter<Size>(Size::class.java, emptySet(), "size")
        positionAdapter = moshi.adapter<Position>(Position::class.java, emptySet(), "position")
        visibilityAdapter = moshi.adapter<Visibility>(Visibility::class.java, emptySet(), "visibility")
        appearTimeAdapter = moshi.adapter<TriggerTime>(TriggerTime::class.java, emptySet(), "appearTime")
        hideTimeAdapter = moshi.adapter<TriggerTime>(TriggerTime::class.java, emptySet(), "hideTime")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "mandatory")
        onClickAdapter = moshi.adapter<OnClick>(OnClick::class.java, emptySet(), "onClick")
        // A List<Animation> adapter needs the generic type spelled out, because List::class.java
        // alone loses the element type.
        val type = Types.newParameterizedType(List::class.java, Animation::class.java)
        appearAnimationsAdapter = moshi.adapter<List<Animation>>(type, emptySet(), "appearAnimations")
        colorAdapter = moshi.adapter<Color.Jsonized>(Color.Jsonized::class.java, emptySet(), "progressColor")
        // javaObjectType asks Moshi for the boxed Boolean adapter, so a JSON null for fill can be
        // read without an error.
        fillAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "fill")
    }

    /**
     * Filled lazily by the first fromJson call that omits a defaulted field. If two threads race,
     * both may look the constructor up, and the last write wins.
     */
    @Volatile
    private var progressConstructor: Constructor<ElementModel.Progress>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ElementModel.Progress").append(')')
        }
    }

    /**
     * Reads one JSON object. Each known name is decoded by its delegate, and unknown names are
     * skipped. Non-null properties reject an explicit JSON null at once, and required properties
     * that are absent fail only after the object is closed.
     */
    override fun fromJson(reader: JsonReader): ElementModel.Progress {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        var tag: String? = null
        var size: Size? = null
        var position: Position? = null
        var visibility: Visibility? = null
        var appearTime: TriggerTime? = null
        var hideTime: TriggerTime? = null
        var mandatory: Boolean? = null
        var onClick: OnClick? = null
        var appearAnimations: List<Animation>? = null
        var progressColor: Color.Jsonized? = null
        var trackColor: Color.Jsonized? = null
        // These initial values are only placeholders. When the field is absent its mask bit stays
        // set, and the default-argument constructor then uses the declared default instead.
        var indeterminate: Boolean? = false
        var horizontal: Boolean? = false
        var fill: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown field must have both its name and its value consumed, so that the
                    // reader moves on to the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tag = tagAdapter.fromJson(reader)
                    // The expression only exists to throw if the delegate returned null. Its value
                    // is discarded.
                    tag
                            ?: throw Util.unexpectedNull("tag", "tag", reader)
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader)
                    size
                            ?: throw Util.unexpectedNull("size", "size", reader)
                }
                2 -> {
                    position = positionAdapter.fromJson(reader)
                    position
                            ?: throw Util.unexpectedNull("position", "position", reader)
                }
                3 -> {
                    visibility = visibilityAdapter.fromJson(reader)
                    visibility
                            ?: throw Util.unexpectedNull("visibility", "visibility", reader)
                }
                4 -> {
                    appearTime = appearTimeAdapter.fromJson(reader)
                    appearTime
                            ?: throw Util.unexpectedNull("appearTime", "appearTime", reader)
                }
                // hideTime is nullable and has no default bit, so a JSON null is accepted and an
                // absent field leaves null.
                5 -> hideTime = hideTimeAdapter.fromJson(reader)
                6 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                    mandatory ?: throw Util.unexpectedNull("mandatory", "mandatory", reader
                    )
                }
                7 -> {
                    onClick = onClickAdapter.fromJson(reader)
                    onClick
                            ?: throw Util.unexpectedNull("onClick", "onClick", reader)
                }
                8 -> {
                    appearAnimations = appearAnimationsAdapter
                            .fromJson(reader)
                    appearAnimations ?: throw Util.unexpectedNull("appearAnimations",
                            "appearAnimations", reader)
                    // Clears bit 8, which matches parameter index 8 (appearAnimations), to mark
                    // that the caller supplied it.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // Both colors are nullable with no mask bit, so an absent field simply passes null
                // to the constructor.
                9 -> progressColor = colorAdapter.fromJson(reader)
                10 -> trackColor = colorAdapter.fromJson(reader)
                11 -> {
                    indeterminate = booleanAdapter.fromJson(reader)
                    indeterminate ?: throw Util.unexpectedNull("indeterminate",
                            "indeterminate", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    horizontal = booleanAdapter.fromJson(reader)
                    horizontal
                            ?: throw Util.unexpectedNull("horizontal", "horizontal", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // fill clears its bit even when the value is null, so an explicit null
                    // overrides the declared default, while an absent field keeps that default.
                    fill = fillAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
            }
        }
        reader.endObject()
        // The target clears bits 8, 11, 12 and 13 (appearAnimations, indeterminate, horizontal,
        // fill). For example, a payload without horizontal leaves bit 12 set, so mask0 becomes
        // 0xffffd6ff and the reflective path runs instead.
        if (mask0 == 0xffffc6ff.toInt()) {
            // All defaulted properties were present, so the constructor can be called directly
            tag ?: throw Util.missingProperty("tag", "tag", reader)
            size ?: throw Util.missingProperty("size", "size", reader)
            position ?: throw Util.missingProperty("position", "position",
                    reader)
            visibility ?: throw Util.missingProperty("visibility", "visibility", reader)
            appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader
            )
            mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader
            )
            onClick ?: throw Util.missingProperty("onClick", "onClick", reader)
            // The casts and !! here cannot fail, because clearing each of those bits required a
            // non-null value; fill alone may still be null.
            return ElementModel.Progress(
                    tag,
                    size,
                    position,
                    visibility,
                    appearTime,
                    hideTime,
                    mandatory,
                    onClick,
                    appearAnimations as List<Animation>,
                    progressColor,
                    trackColor,
                    indeterminate!!,
                    horizontal!!,
                    fill
            )
        }
        // The field is read once into a local variable, so the null check and the later use see
        // the same value.
        val progressConstructor = this.progressConstructor
        val localConstructor: Constructor<ElementModel.Progress>
        if (progressConstructor == null) {
            // This parameter list must match the synthetic constructor Kotlin emits for defaults:
            // the fourteen property types, then an Int bitmask, then the marker type. Any change
            // to Progress's parameters must be mirrored here, or getDeclaredConstructor throws.
            localConstructor = ElementModel.Progress::class.java.getDeclaredConstructor(String::class.java, Size::class.java, Position::class.java, Visibility::class.java,
                    TriggerTime::class.java, TriggerTime::class.java, Boolean::class.javaPrimitiveType!!, OnClick::class.java, List::class.java, Color.Jsonized::class.java,
                    Color.Jsonized::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Boolean::class.javaObjectType, kotlin.Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.progressConstructor = it }
        } else {
            localConstructor = progressConstructor
        }
        // Required properties have no default, so absence is reported here with the JSON path,
        // before reflection is attempted.
        tag ?: throw Util.missingProperty("tag", "tag", reader)
        size ?: throw Util.missingProperty("size", "size", reader)
        position ?: throw Util.missingProperty("position", "position",
                reader)
        visibility ?: throw Util.missingProperty("visibility", "visibility", reader)
        appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader
        )
        mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader
        )
        onClick ?: throw Util.missingProperty("onClick", "onClick", reader)
        // The synthetic constructor substitutes the declared default for every parameter whose bit
        // in mask0 is still set, and ignores the value passed for that parameter.
        return localConstructor.newInstance(
                tag,
                size,
                position,
                visibility,
                appearTime,
                hideTime,
                mandatory,
                onClick,
                appearAnimations,
                progressColor,
                trackColor,
                indeterminate,
                horizontal,
                fill,
                mask0,
                null // DefaultConstructorMarker
        )
    }

    /**
     * Writes the object's properties in a fixed order, always through the same delegate adapters
     * that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: ElementModel.Progress?) {
        // A null Progress is rejected, because this adapter only handles non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Every name is emitted, even for nullable properties. Whether a null value is kept in the
        // output depends on the writer's serializeNulls setting.
        writer.name("tag")
        tagAdapter.toJson(writer, value.tag)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.name("visibility")
        visibilityAdapter.toJson(writer, value.visibility)
        writer.name("appearTime")
        appearTimeAdapter.toJson(writer, value.appearTime)
        writer.name("hideTime")
        hideTimeAdapter.toJson(writer, value.hideTime)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value.mandatory)
        writer.name("onClick")
        onClickAdapter.toJson(writer, value.onClick)
        writer.name("appearAnimations")
        appearAnimationsAdapter.toJson(writer, value.appearAnimations)
        writer.name("progressColor")
        colorAdapter.toJson(writer, value.progressColor)
        writer.name("trackColor")
        colorAdapter.toJson(writer, value.trackColor)
        writer.name("indeterminate")
        booleanAdapter.toJson(writer, value.indeterminate)
        writer.name("horizontal")
        booleanAdapter.toJson(writer, value.horizontal)
        writer.name("fill")
        fillAdapter.toJson(writer, value.fill)
        writer.endObject()
    }
}
