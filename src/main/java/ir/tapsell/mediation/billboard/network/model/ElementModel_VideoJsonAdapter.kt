/*
 * Converts ElementModel.Video to and from JSON with Moshi, handing each property to a sub-adapter
 * obtained from the Moshi instance when this adapter is built. Reading walks the object once. It
 * matches names against a fixed option list, rejects explicit nulls for non-nullable properties
 * and records in a bit mask which defaulted properties appeared. After the object closes, a fully
 * populated mask lets the primary constructor be called directly. Otherwise a synthetic
 * constructor, found by reflection and cached across calls, fills in Kotlin defaults for the
 * absent properties. Writing emits all fourteen properties in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.animation.Animation
import ir.tapsell.mediation.billboard.ad.draw.position.Position
import ir.tapsell.mediation.billboard.ad.draw.size.MediaSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.network.model.ElementModel.Video
import java.lang.reflect.Constructor

public class ElementModel_VideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElementModel.Video>() {
  /**
   * Order matters: selectName returns the index of the matched name, which picks the when branch
   * in fromJson. For defaulted properties that index is also the bit cleared in mask0 and the
   * parameter position in the constructor. Unmatched names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "position", "visibility",
      "appearTime", "hideTime", "mandatory", "onClick", "appearAnimations", "size",
      "shutterBackgroundColor", "keepShutterOnVideoRender", "keepContentOnPlayerReset", "url",
      "placeholder")

  /**
   * Shared by tag and url; the trailing name only labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val visibilityAdapter: JsonAdapter<Visibility> = moshi.adapter(Visibility::class.java,
      emptySet(), "visibility")

  private val appearTimeAdapter: JsonAdapter<TriggerTime> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "appearTime")

  /**
   * Typed nullable, and fromJson stores whatever it returns without a null check, so an explicit
   * null for hideTime is accepted.
   */
  private val hideTimeAdapter: JsonAdapter<TriggerTime?> = moshi.adapter(TriggerTime::class.java,
      emptySet(), "hideTime")

  /**
   * One Boolean adapter serves mandatory and both keep flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "mandatory")

  private val onClickAdapter: JsonAdapter<OnClick> = moshi.adapter(OnClick::class.java, emptySet(),
      "onClick")

  /**
   * Built from a parameterized List<Animation> type so that elements are decoded as Animation
   * rather than as untyped maps.
   */
  private val appearAnimationsAdapter: JsonAdapter<List<Animation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Animation::class.java), emptySet(),
      "appearAnimations")

  private val sizeAdapter: JsonAdapter<MediaSize> = moshi.adapter(MediaSize::class.java,
      emptySet(), "size")

  /**
   * Like hideTime, shutterBackgroundColor and placeholder go through nullable adapters and are
   * kept even when null; neither hideTime nor shutterBackgroundColor has a mask bit, so an absent
   * key passes null to the constructor.
   */
  private val shutterBackgroundColorAdapter: JsonAdapter<Color.Jsonized?> =
      moshi.adapter(Color.Jsonized::class.java, emptySet(), "shutterBackgroundColor")

  private val placeholderAdapter: JsonAdapter<Placeholder?> =
      moshi.adapter(Placeholder::class.java, emptySet(), "placeholder")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ElementModel.Video").append(')') }

  @Volatile
  private var constructorRef: Constructor<Video>? = null

  override fun fromJson(reader: JsonReader): Video {
    var tag: String? = null
    var position: Position? = null
    var visibility: Visibility? = null
    var appearTime: TriggerTime? = null
    var hideTime: TriggerTime? = null
    var mandatory: Boolean? = null
    var onClick: OnClick? = null
    var appearAnimations: List<Animation>? = null
    var size: MediaSize? = null
    var shutterBackgroundColor: Color.Jsonized? = null
    // These false values are only placeholders for the synthetic constructor; when the key is
    // absent its mask bit stays set and the constructor uses the declared default instead.
    var keepShutterOnVideoRender: Boolean? = false
    var keepContentOnPlayerReset: Boolean? = false
    var url: String? = null
    var placeholder: Placeholder? = null
    // Starts with every bit set. A bit is cleared only when the defaulted property at that
    // parameter index is read, so each bit still set asks the synthetic constructor for that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected; a later occurrence overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            tag = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required property fails here, while an absent key is
            // caught after the loop by missingProperty.
            if (tag == null) {
                throw Util.unexpectedNull("tag", "tag", reader)
            }
        }
        1 -> {
            position = positionAdapter.fromJson(reader)
            if (position == null) {
                throw Util.unexpectedNull("position", "position", reader)
            }
        }
        2 -> {
            visibility = visibilityAdapter.fromJson(reader)
            if (visibility == null) {
                throw Util.unexpectedNull("visibility", "visibility", reader)
            }
        }
        3 -> {
            appearTime = appearTimeAdapter.fromJson(reader)
            if (appearTime == null) {
                throw Util.unexpectedNull("appearTime", "appearTime", reader)
            }
        }
        4 -> {
            hideTime = hideTimeAdapter.fromJson(reader)
        }
        5 -> {
            mandatory = booleanAdapter.fromJson(reader)
            if (mandatory == null) {
                throw Util.unexpectedNull("mandatory", "mandatory", reader)
            }
        }
        6 -> {
            onClick = onClickAdapter.fromJson(reader)
            if (onClick == null) {
                throw Util.unexpectedNull("onClick", "onClick", reader)
            }
        }
        7 -> {
            appearAnimations = appearAnimationsAdapter.fromJson(reader)
            if (appearAnimations == null) {
                throw Util.unexpectedNull("appearAnimations", "appearAnimations", reader)
            }
            // Clears bit 7 (0x80), matching appearAnimations at parameter index 7.
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            size = sizeAdapter.fromJson(reader)
            if (size == null) {
                throw Util.unexpectedNull("size", "size", reader)
            }
        }
        9 -> {
            shutterBackgroundColor = shutterBackgroundColorAdapter.fromJson(reader)
        }
        10 -> {
            keepShutterOnVideoRender = booleanAdapter.fromJson(reader)
            if (keepShutterOnVideoRender == null) {
                throw Util.unexpectedNull("keepShutterOnVideoRender",
                    "keepShutterOnVideoRender", reader)
            }
            // Clears bit 10 (0x400) for keepShutterOnVideoRender.
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            keepContentOnPlayerReset = booleanAdapter.fromJson(reader)
            if (keepContentOnPlayerReset == null) {
                throw Util.unexpectedNull("keepContentOnPlayerReset",
                    "keepContentOnPlayerReset", reader)
            }
            // Clears bit 11 (0x800) for keepContentOnPlayerReset.
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            url = stringAdapter.fromJson(reader)
            if (url == null) {
                throw Util.unexpectedNull("url", "url", reader)
            }
        }
        13 -> {
            placeholder = placeholderAdapter.fromJson(reader)
            // Clears bit 13 (0x2000) even when the value read is null, so an explicit null
            // replaces the default instead of falling back to it.
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffd37f is -1 with bits 7, 10, 11 and 13 cleared (0x80 + 0x400 + 0x800 + 0x2000 =
    // 0x2c80), meaning all four defaulted properties were read. For example, a body with
    // appearAnimations but with neither keep flag nor placeholder leaves 0xffffff7f, so the else
    // branch runs with bits 10, 11 and 13 still set.
    if (mask0 == 0xffffd37f.toInt()) {
      // All parameters with default values were read, call the primary constructor directly
      return Video(
          tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
          position = position ?: throw Util.missingProperty("position", "position", reader),
          visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          appearTime = appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
          hideTime = hideTime,
          mandatory = mandatory
              ?: throw Util.missingProperty("mandatory", "mandatory", reader),
          onClick = onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
          appearAnimations = appearAnimations as List<Animation>,
          size = size ?: throw Util.missingProperty("size", "size", reader),
          shutterBackgroundColor = shutterBackgroundColor,
          keepShutterOnVideoRender = keepShutterOnVideoRender!!,
          keepContentOnPlayerReset = keepContentOnPlayerReset!!,
          url = url ?: throw Util.missingProperty("url", "url", reader),
          placeholder = placeholder
      )
    } else {
      // At least one parameter with a default value is missing, call the synthetic constructor
      // that fills in the defaults
      @Suppress("DEPRECATION")
      val localConstructor = constructorRef ?: Video::class.java.getDeclaredConstructor(
          String::class.java,
          Position::class.java,
          Visibility::class.java,
          TriggerTime::class.java,
          TriggerTime::class.java,
          Boolean::class.javaPrimitiveType,
          OnClick::class.java,
          List::class.java,
          MediaSize::class.java,
          Color.Jsonized::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Placeholder::class.java,
          Int::class.javaPrimitiveType, // mask0
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
          // Stored only after a successful lookup, so later calls skip the reflection.
          constructorRef = it
      }

      // Arguments follow the declared parameter order, then mask0 and a null marker. Required
      // values still pass through missingProperty, so an absent required key fails before any
      // instance is built.
      return localConstructor.newInstance(
          tag ?: throw Util.missingProperty("tag", "tag", reader),
          position ?: throw Util.missingProperty("position", "position", reader),
          visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          appearTime ?: throw Util.missingProperty("appearTime", "appearTime", reader),
          hideTime,
          mandatory ?: throw Util.missingProperty("mandatory", "mandatory", reader),
          onClick ?: throw Util.missingProperty("onClick", "onClick", reader),
          appearAnimations,
          size ?: throw Util.missingProperty("size", "size", reader),
          shutterBackgroundColor,
          keepShutterOnVideoRender,
          keepContentOnPlayerReset,
          url ?: throw Util.missingProperty("url", "url", reader),
          placeholder,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Unlike reading, writing performs no checks and emits every name in the options order. Null
   * values of nullable properties are passed to their adapters unchanged, and a null top-level
   * value is refused unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Video?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("visibility")
    visibilityAdapter.toJson(writer, value_.visibility)
    writer.name("appearTime")
    appearTimeAdapter.toJson(writer, value_.appearTime)
    writer.name("hideTime")
    hideTimeAdapter.toJson(writer, value_.hideTime)
    writer.name("mandatory")
    booleanAdapter.toJson(writer, value_.mandatory)
    writer.name("onClick")
    onClickAdapter.toJson(writer, value_.onClick)
    writer.name("appearAnimations")
    appearAnimationsAdapter.toJson(writer, value_.appearAnimations)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("shutterBackgroundColor")
    shutterBackgroundColorAdapter.toJson(writer, value_.shutterBackgroundColor)
    writer.name("keepShutterOnVideoRender")
    booleanAdapter.toJson(writer, value_.keepShutterOnVideoRender)
    writer.name("keepContentOnPlayerReset")
    booleanAdapter.toJson(writer, value_.keepContentOnPlayerReset)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("placeholder")
    placeholderAdapter.toJson(writer, value_.placeholder)
    writer.endObject()
  }

}
