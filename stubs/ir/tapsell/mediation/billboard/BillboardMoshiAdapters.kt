// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.BillboardMoshiAdapters (missing from
// the copy): the JSON adapters the billboard adds to the SDK's Moshi. Colours are "#RRGGBB[AA]"
// strings (ColorJsonAdapter); each sealed type of the ad's JSON is an object whose "type" key names
// its kind, the kind's fields beside it (SealedJsonAdapter).
package ir.tapsell.mediation.billboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.billboard.ad.draw.Placeholder
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime
import ir.tapsell.mediation.billboard.ad.element.OnClick
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.billboard.network.model.ElementModel
import java.lang.reflect.Type

internal object BillboardMoshiAdapters {
    private val sealedTypes: List<Class<*>> = listOf(
        ElementModel::class.java, TriggerTime::class.java, TriggerTime.VideoRelative.PlaybackPosition::class.java,
        OnClick::class.java, Callback::class.java, Placeholder::class.java, Shape::class.java,
        DimensionSize::class.java, AdRequest::class.java, Event::class.java
    )

    val enhancer: (Moshi.Builder) -> Unit = { builder ->
        builder.add(ColorJsonAdapter.Factory())
        builder.add(object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (annotations.isNotEmpty()) return null
                val raw = Types.getRawType(type)
                return if (raw in sealedTypes) SealedJsonAdapter(raw, moshi).nullSafe() else null
            }
        })
    }
}

/** A sealed type as {"type": "<kind's simple name>", ...the kind's own fields}. */
internal class SealedJsonAdapter(base: Class<*>, private val moshi: Moshi) : JsonAdapter<Any>() {
    private val kinds: Map<String, Class<*>> = base.kotlin.sealedSubclasses.associate { it.simpleName!! to it.java }

    override fun fromJson(reader: JsonReader): Any {
        @Suppress("UNCHECKED_CAST")
        val value = reader.readJsonValue() as? Map<String, Any?> ?: throw JsonDataException("Expected an object at ${reader.path}")
        val name = value["type"] as? String ?: throw JsonDataException("No type at ${reader.path}")
        val kind = kinds[name] ?: throw JsonDataException("Unknown type $name at ${reader.path}")
        kind.kotlin.objectInstance?.let { return it }
        return moshi.adapter<Any>(kind).fromJsonValue(value - "type") ?: throw JsonDataException("Null $name at ${reader.path}")
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        val kind = value!!.javaClass
        val fields = if (kind.kotlin.objectInstance != null) emptyMap<String, Any?>()
        else moshi.adapter<Any>(kind).toJsonValue(value) as Map<*, *>
        writer.jsonValue(mapOf("type" to kind.simpleName) + fields)
    }
}
