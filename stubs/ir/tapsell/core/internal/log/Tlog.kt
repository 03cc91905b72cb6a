// Stand-in for the Tapsell SDK's logger, ir.tapsell.core.internal.log.{Tlog, Tag, LogLevel,
// LogHandler, TapsellLogger} (missing from the copy): each call makes a LogItem and hands it to the
// registered handlers (the SDK's start registers LogcatHandler). Every level takes one to three tags,
// a message, an optional throwable and data pairs; `Tlog.warn`/`Tlog.info` also build a log step
// by step, and aggregate() gathers the logs made under one key within a time into one log.
package ir.tapsell.core.internal.log

import ir.tapsell.core.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

data class Tag(private val name: String) {
    fun unbox(): String = name
    operator fun invoke(): String = name
}

enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR, WTF }

interface LogHandler {
    fun onLog(logItem: TapsellLogger.LogItem)
}

object TapsellLogger {
    private val handlers = CopyOnWriteArrayList<LogHandler>()

    fun addHandler(handler: LogHandler) {
        handlers.addIfAbsent(handler)
    }

    fun log(item: LogItem) = handlers.forEach { it.onLog(item) }

    class LogItem(
        val level: LogLevel,
        val logCatLevel: LogLevel?,
        val tags: List<Tag>,
        val message: String?,
        val logData: Map<String, Any?>,
        val throwable: Throwable?,
        val logCatForceDataInclusion: Boolean,
    )
}

object Tlog {
    fun trace(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag), message, null, data)
    fun trace(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag), message, throwable, data)
    fun trace(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag, tag2), message, null, data)
    fun trace(tag: Tag, tag2: Tag, tag3: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag, tag2, tag3), message, null, data)

    fun debug(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag), message, null, data)
    fun debug(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag), message, throwable, data)
    fun debug(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag, tag2), message, null, data)

    fun info(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, listOf(tag), message, null, data)
    fun info(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.INFO, listOf(tag, tag2), message, null, data)

    fun warn(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag), message, null, data)
    fun warn(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag), message, throwable, data)
    fun warn(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag, tag2), message, null, data)

    fun error(tag: Tag, throwable: Throwable) = log(LogLevel.ERROR, listOf(tag), throwable.message, throwable, emptyArray())
    fun error(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, null, data)
    fun error(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, throwable, data)
    fun error(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, null, data)
    fun error(tag: Tag, tag2: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, throwable, data)
    fun error(tag: Tag, tag2: Tag, tag3: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2, tag3), message, null, data)

    fun wtf(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WTF, listOf(tag), message, throwable, data)

    /** A log made step by step: `Tlog.warn.message(..).withTag(..)...log()`. */
    val warn: Builder get() = Builder(LogLevel.WARN)
    val info: Builder get() = Builder(LogLevel.INFO)

    private fun log(level: LogLevel, tags: List<Tag>, message: String?, throwable: Throwable?, data: Array<out Pair<String, Any?>>) =
        TapsellLogger.log(TapsellLogger.LogItem(level, null, tags, message, data.toMap(), throwable, false))

    private val aggregations = HashMap<String, Builder.Aggregation>()
    private val aggregationTimer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "Tapsell log").apply { isDaemon = true } }

    open class Builder(private val level: LogLevel) {
        private var message: String? = null
        private val tags = mutableListOf<Tag>()
        private var throwable: Throwable? = null
        internal val data = linkedMapOf<String, Any?>()
        private var logCatLevel: LogLevel? = null
        private var forceDataInclusion = false
        private var aggregation: Pair<String, Pair<Time, Aggregation.() -> Unit>>? = null

        fun message(message: String) = apply { this.message = message }
        fun withTag(vararg tags: Tag) = apply { this.tags += tags }
        fun withTags(vararg tags: Tag) = withTag(*tags)
        fun withError(throwable: Throwable) = apply { this.throwable = throwable }
        fun withData(key: String, value: Any?) = apply { data[key] = value }
        /** No error reports are sent (the Sentry stand-in sends none). */
        fun doNotReportToSentry() = this
        fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }
        fun forceLogCatLogDataInclusion() = apply { forceDataInclusion = true }

        /** The logs made under [key] within [time] of the first are logged once, as [build] makes them. */
        fun aggregate(key: String, time: Time, build: Aggregation.() -> Unit) = apply { aggregation = key to (time to build) }

        internal fun item() = TapsellLogger.LogItem(level, logCatLevel, tags.toList(), message, data.toMap(), throwable, forceDataInclusion)

        fun log() {
            val (key, window) = aggregation ?: return TapsellLogger.log(item())
            val start = synchronized(aggregations) {
                val pending = aggregations[key]
                if (pending != null) {
                    pending.logs += item()
                    false
                } else {
                    aggregations[key] = Aggregation(level, tags.toList()).also { it.logs += item() }
                    true
                }
            }
            if (start) aggregationTimer.schedule({
                val done = synchronized(aggregations) { aggregations.remove(key) } ?: return@schedule
                window.second(done)
                done.log()
            }, window.first.toMillis(), TimeUnit.MILLISECONDS)
        }

        /** The logs gathered under one key; its message and data make the one log written for them. */
        class Aggregation internal constructor(level: LogLevel, tags: List<Tag>) : Builder(level) {
            val logs = mutableListOf<TapsellLogger.LogItem>()

            init {
                withTag(*tags.toTypedArray())
            }
        }
    }
}
