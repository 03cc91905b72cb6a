// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.BaseConfig and CoreConfig (missing from the
// copy): the config is a map kept in TapsellStorage as JSON; updateConfig replaces it and tells the
// listeners registered through onConfigUpdate (ConfigUpdateNotifier). Lists are read from it as given.
package ir.tapsell.core.internal

import com.squareup.moshi.Types
import ir.tapsell.core.ConfigUpdateNotifier
import ir.tapsell.core.moshi.TapsellMoshi
import ir.tapsell.core.utils.common.Time
import ir.tapsell.core.utils.common.millis

open class BaseConfig(name: String, private val storage: TapsellStorage, private val moshi: TapsellMoshi) {
    private val key = "config_$name"
    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val notifier = ConfigUpdateNotifier()

    @Volatile
    private var values: Map<String, Any?> = storage.getString(key, null)?.let { adapter.fromJson(it) } ?: emptyMap()

    fun updateConfig(newValues: Map<String, Any?>) {
        values = newValues.toMap()
        storage.putString(key, adapter.toJson(values))
        notifier.updateConfig()
    }

    fun onConfigUpdate(onUpdate: () -> Unit) = notifier.onConfigUpdate(onUpdate)

    fun getString(key: String, default: String): String = values[key]?.toString() ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = when (val v = values[key]) {
        is Boolean -> v
        is String -> v.toBooleanStrictOrNull() ?: default
        else -> default
    }

    fun getInteger(key: String, default: Int): Int = number(key)?.toInt() ?: default

    /** A time is given in the config as a number of milliseconds. */
    fun getTime(key: String, default: Time): Time = number(key)?.let { millis(it.toLong()) } ?: default

    fun <T> getObjectList(key: String, type: Class<T>, default: List<T>): List<T> {
        val value = values[key] as? List<*> ?: return default
        return objectListAdapters(type).fromJsonValue(value) ?: default
    }

    fun getStringList(key: String, default: List<String>): List<String> =
        (values[key] as? List<*>)?.map { it.toString() } ?: default

    private fun <T> objectListAdapters(type: Class<T>) =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))

    private fun number(key: String): Number? = when (val v = values[key]) {
        is Number -> v
        is String -> v.toDoubleOrNull()
        else -> null
    }
}

class CoreConfig(moshi: TapsellMoshi, storage: TapsellStorage) : BaseConfig("core", storage, moshi)
