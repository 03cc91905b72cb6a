/*
 * Runs commands and delayed blocks on the Android main thread. Each call posts to a Handler on the
 * main Looper, and every task is wrapped so that any Throwable it throws is logged as an unhandled
 * SDK exception, with the thread name attached, instead of reaching the main thread.
 */
package ir.tapsell.core

import android.os.Handler
import android.os.Looper
import ir.tapsell.core.LogTag.T_TAPSELL
import ir.tapsell.core.internal.TapsellExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.Time

internal class UiThreadExecutor : TapsellExecutor("ui thread") {

    override fun execute(command: Runnable) {
        // A new Handler is created on each call; all of them share the main Looper, so tasks still
        // run in posting order.
        Handler(Looper.getMainLooper()).post {
            runCommand(command)
        }
    }

    override fun schedule(delay: Time, f: () -> Unit) {
        // The delay is given to postDelayed in milliseconds.
        Handler(Looper.getMainLooper()).postDelayed({
            invokeBlock(f)
        }, delay.toMillis())
    }

    /**
     * Catching Throwable keeps one failing task from crashing the app's main thread.
     */
    private fun runCommand(command: Runnable) {
        try {
            command.run()
        } catch (th: Throwable) {
            val currentThreadName = this@UiThreadExecutor.name
            Tlog.wtf(
                T_TAPSELL, "Unhandled exception occurred in Tapsell SDK", TapsellUnhandledException(th),
                "Thread" to currentThreadName
            )
        }
    }

    private fun invokeBlock(f: () -> Unit) {
        try {
            f.invoke()
        } catch (th: Throwable) {
            val currentThreadName = this@UiThreadExecutor.name
            Tlog.wtf(
                T_TAPSELL, "Unhandled exception occurred in Tapsell SDK", TapsellUnhandledException(th),
                "Thread" to currentThreadName
            )
        }
    }
}
