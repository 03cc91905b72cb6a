// Stand-in for the Tapsell SDK's ir.tapsell.core.utils.common.Time, its builders (as functions and as
// Long extensions), now() and TimeAdapterFactory (missing from the copy). In JSON a Time is a number
// of milliseconds.
package ir.tapsell.core.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

data class Time(val time: Long, val unit: TimeUnit) {
    fun toMillis(): Long = unit.toMillis(time)
    operator fun plus(other: Time) = millis(toMillis() + other.toMillis())
    operator fun minus(other: Time) = millis(toMillis() - other.toMillis())
}

fun millis(value: Long) = Time(value, TimeUnit.MILLISECONDS)
fun seconds(value: Long) = Time(value, TimeUnit.SECONDS)
fun minutes(value: Long) = Time(value, TimeUnit.MINUTES)
fun hours(value: Long) = Time(value, TimeUnit.HOURS)
fun days(value: Long) = Time(value, TimeUnit.DAYS)
fun seconds(value: Int) = seconds(value.toLong())

@JvmName("secondsOf")
fun Long.seconds() = seconds(this)
@JvmName("minutesOf")
fun Long.minutes() = minutes(this)

val Long.millis: Time get() = millis(this)
val Long.minutes: Time get() = minutes(this)
val Long.days: Time get() = days(this)

fun now(): Time = millis(System.currentTimeMillis())

object TimeAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type != Time::class.java) return null
        return object : JsonAdapter<Time>() {
            override fun fromJson(reader: JsonReader): Time = millis(reader.nextLong())
            override fun toJson(writer: JsonWriter, value: Time?) {
                if (value == null) writer.nullValue() else writer.value(value.toMillis())
            }
        }.nullSafe()
    }
}
