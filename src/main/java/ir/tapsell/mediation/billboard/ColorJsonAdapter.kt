/*
 * Lets Moshi read and write Color.Jsonized values as hex color strings through ColorCodec. The
 * factory supplies a null-safe adapter for that one type only.
 */
package ir.tapsell.mediation.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.tapsell.mediation.billboard.ad.Color
import java.lang.reflect.Type

class ColorJsonAdapter : JsonAdapter<Color.Jsonized?>() {

  override fun fromJson(reader: JsonReader): Color.Jsonized? {
    return when (reader.peek()) {
      JsonReader.Token.STRING -> {
        // Any decode failure, such as a missing "#" or a wrong length, is rethrown as
        // JsonDataException so that Moshi reports it as bad data.
        runCatching { Color.Jsonized(ColorCodec.decode(reader.nextString())) }
          .getOrElse { throw JsonDataException(it) }
      }
      else -> null
    }
  }

  override fun toJson(writer: JsonWriter, color: Color.Jsonized?) {
    check(color != null)
    writer.value(ColorCodec.encode(color.color))
  }

  class Factory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
      // Returning null lets Moshi ask its other factories for every other type.
      if (type != Color.Jsonized::class.java) {
        return null
      }

      return ColorJsonAdapter().nullSafe()
    }
  }
}
