/*
 * Writes log items to Android logcat, filtered by a configured minimum level that development
 * builds lower to TRACE. The tag and message grow extra detail (item tags, log data) when
 * development mode or the config enables it.
 */
package ir.tapsell.core

import android.util.Log
import ir.tapsell.core.internal.CoreConfig
import ir.tapsell.core.internal.development
import ir.tapsell.core.internal.log.LogHandler
import ir.tapsell.core.internal.log.LogLevel.DEBUG
import ir.tapsell.core.internal.log.LogLevel.ERROR
import ir.tapsell.core.internal.log.LogLevel.INFO
import ir.tapsell.core.internal.log.LogLevel.TRACE
import ir.tapsell.core.internal.log.LogLevel.WARN
import ir.tapsell.core.internal.log.LogLevel.WTF
import ir.tapsell.core.internal.log.TapsellLogger

private val T_TAPSELL = LogTag.T_TAPSELL()

internal class LogcatHandler(private val config: CoreConfig) : LogHandler {
    override fun onLog(logItem: TapsellLogger.LogItem) {

        // Development builds ignore the configured level, so every item passes the filter below.
        val configLogLevel = if (development()) TRACE else config.logcatLogLevel

        // An item's own logcat level overrides its normal level; an item is skipped when it ranks
        // below the threshold, e.g. DEBUG is dropped when the config is INFO.
        if (configLogLevel > (logItem.logCatLevel ?: logItem.level)) return

        // Logcat tags have a length limit, which is why only the joined item tags are cut.
        val tag = if (development() || config.logcatLogDataEnabled) {
            val tags = logItem.tags.joinToString(separator = " , ", transform = TagToStringMapper)
            // only the joined tags are cut to 23 characters
            T_TAPSELL + " " + tags.take(23)

        } else {
            T_TAPSELL
        }

        // An item can force its data into the message even when data logging is off in the config.
        val message = logItem.message.let { msg ->
            if (development() || config.logcatLogDataEnabled || logItem.logCatForceDataInclusion) {
                "$msg  ${logItem.logData}"
            } else {
                msg
            }
        }

        val throwable = logItem.throwable

        // Without a throwable the message goes through orEmpty, since a null message would
        // otherwise reach the Log call.
        if (throwable == null) {
            when (logItem.logCatLevel ?: logItem.level) {
                TRACE -> Log.v(tag, message.orEmpty())
                DEBUG -> Log.d(tag, message.orEmpty())
                INFO -> Log.i(tag, message.orEmpty())
                WARN -> Log.w(tag, message.orEmpty())
                ERROR -> Log.e(tag, message.orEmpty())
                WTF -> Log.wtf(tag, message.orEmpty())
                else -> {
                }
            }
        } else {
            when (logItem.logCatLevel ?: logItem.level) {
                TRACE -> Log.v(tag, message, throwable)
                DEBUG -> Log.d(tag, message, throwable)
                INFO -> Log.i(tag, message, throwable)
                WARN -> Log.w(tag, message, throwable)
                ERROR -> Log.e(tag, message, throwable)
                // Log.wtf has a throwable-only overload, used when there is no message to pass.
                WTF -> if (message == null) {
                    Log.wtf(tag, throwable)
                } else {
                    Log.wtf(tag, message, throwable)
                }

                else -> {
                }
            }
        }
    }
}
