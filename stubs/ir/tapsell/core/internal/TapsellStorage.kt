// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.TapsellStorage, PersistedList and
// PersistedMap (missing from the copy): values kept in one SharedPreferences file, lists and maps
// kept there as JSON through Moshi.
package ir.tapsell.core.internal

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.core.moshi.TapsellMoshi
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class TapsellStorage(private val moshi: TapsellMoshi, context: Context) {
    private val prefs = context.getSharedPreferences("tapsell_storage", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun storedString(key: String, default: String): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getString(key, default) ?: default
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = putString(key, value)
        }

    fun storedInt(key: String, default: Int): ReadWriteProperty<Any?, Int> =
        object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getInt(key, default)
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) =
                prefs.edit().putInt(key, value).apply()
        }

    fun <T> createStoredList(key: String, type: Class<T>): PersistedList<T> =
        PersistedList(this, key, moshi.adapter(Types.newParameterizedType(List::class.java, type)))

    fun <T> createStoredMap(key: String, type: Class<T>): PersistedMap<T> =
        PersistedMap(this, key, moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, type)))
}

/** A list that is written back to storage on every change, and by save() after an element changed. */
class PersistedList<T> internal constructor(
    private val storage: TapsellStorage,
    private val key: String,
    private val adapter: JsonAdapter<List<T>>
) : AbstractMutableList<T>() {
    private val items: MutableList<T> =
        storage.getString(key, null)?.let { adapter.fromJson(it)?.toMutableList() } ?: mutableListOf()

    override val size get() = items.size
    override fun get(index: Int) = items[index]
    override fun set(index: Int, element: T) = items.set(index, element).also { save() }
    override fun add(index: Int, element: T) = items.add(index, element).also { save() }
    override fun removeAt(index: Int) = items.removeAt(index).also { save() }
    override fun clear() = items.clear().also { save() }

    fun save() = storage.putString(key, adapter.toJson(items))
}

/** A map by string key that is written back to storage on every change. */
class PersistedMap<T> internal constructor(
    private val storage: TapsellStorage,
    private val key: String,
    private val adapter: JsonAdapter<Map<String, T>>
) : AbstractMutableMap<String, T>() {
    private val items: MutableMap<String, T> = java.util.concurrent.ConcurrentHashMap(
        storage.getString(key, null)?.let { adapter.fromJson(it) } ?: emptyMap()
    )

    override val entries: MutableSet<MutableMap.MutableEntry<String, T>> get() = items.entries
    override fun get(key: String): T? = items[key]
    override fun containsKey(key: String) = items.containsKey(key)
    override fun put(key: String, value: T): T? = items.put(key, value).also { save() }
    override fun remove(key: String): T? = items.remove(key).also { save() }
    override fun clear() = items.clear().also { save() }

    fun save() = storage.putString(key, adapter.toJson(items.toMap()))
}
