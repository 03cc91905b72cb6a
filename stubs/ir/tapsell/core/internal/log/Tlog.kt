// Stand-in for the Tapsell SDK's logger, ir.tapsell.core.internal.log.{Tlog, Tag, LogLevel,
// LogHandler, TapsellLogger} (missing from the copy): each call makes a LogItem and hands it to the
// registered handlers (the SDK's start registers LogcatHandler).
package ir.tapsell.core.internal.log

import java.util.concurrent.CopyOnWriteArrayList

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
        val reportToSentry: Boolean,
    )
}

object Tlog {
    fun trace(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag), message, null, data)
    fun trace(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag), message, throwable, data)

    fun debug(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag), message, null, data)

    fun error(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, null, data)
    fun error(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag), message, throwable, data)
    fun error(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, null, data)

    fun wtf(tag: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.WTF, listOf(tag), message, throwable, data)

    fun trace(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag, tag2), message, null, data)
    fun trace(tag: Tag, tag2: Tag, tag3: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.TRACE, listOf(tag, tag2, tag3), message, null, data)
    fun debug(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.DEBUG, listOf(tag, tag2), message, null, data)
    fun warn(tag: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag), message, null, data)
    fun warn(tag: Tag, tag2: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.WARN, listOf(tag, tag2), message, null, data)
    fun error(tag: Tag, tag2: Tag, message: String, throwable: Throwable?, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2), message, throwable, data)
    fun error(tag: Tag, tag2: Tag, tag3: Tag, message: String, vararg data: Pair<String, Any?>) = log(LogLevel.ERROR, listOf(tag, tag2, tag3), message, null, data)

    /** A log made step by step: `Tlog.warn.message(..).withTag(..)...log()`. */
    val warn: Builder get() = Builder(LogLevel.WARN)
    val info: Builder get() = Builder(LogLevel.INFO)

    private fun log(level: LogLevel, tags: List<Tag>, message: String?, throwable: Throwable?, data: Array<out Pair<String, Any?>>) =
        TapsellLogger.log(TapsellLogger.LogItem(level, null, tags, message, data.toMap(), throwable, false, true))

    class Builder(private val level: LogLevel) {
        private var message: String? = null
        private val tags = mutableListOf<Tag>()
        private var throwable: Throwable? = null
        private val data = linkedMapOf<String, Any?>()
        private var reportToSentry = true
        private var logCatLevel: LogLevel? = null

        fun message(message: String) = apply { this.message = message }
        fun withTag(vararg tags: Tag) = apply { this.tags += tags }
        fun withTags(vararg tags: Tag) = withTag(*tags)
        fun withError(throwable: Throwable) = apply { this.throwable = throwable }
        fun withData(key: String, value: Any?) = apply { data[key] = value }
        fun doNotReportToSentry() = apply { reportToSentry = false }
        /** The level the log is written to logcat at, whatever its own level. */
        fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }

        fun log() = TapsellLogger.log(TapsellLogger.LogItem(level, logCatLevel, tags, message, data, throwable, false, reportToSentry))
    }
}
