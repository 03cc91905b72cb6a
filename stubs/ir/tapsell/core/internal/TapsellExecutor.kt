// Stand-in for the Tapsell SDK's ir.tapsell.core.internal.TapsellExecutor and its cpuExecutor,
// uiExecutor and ioExecutor functions (missing from the copy): named scheduled thread pools whose
// tasks' failures are logged, not thrown.
package ir.tapsell.core.internal

import ir.tapsell.core.LogTag
import ir.tapsell.core.TapsellExecutors
import ir.tapsell.core.TapsellUnhandledException
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.Time
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class TapsellExecutor(val name: String, threadCount: Int = 1) :
    ScheduledThreadPoolExecutor(threadCount, { r -> Thread(r, "Tapsell $name").apply { isDaemon = true } }) {

    override fun execute(command: Runnable) = super.execute { guarded(command::run) }

    open fun schedule(delay: Time, f: () -> Unit) {
        schedule(Runnable { guarded(f) }, delay.toMillis(), TimeUnit.MILLISECONDS)
    }

    private fun guarded(f: () -> Unit) {
        try {
            f()
        } catch (th: Throwable) {
            Tlog.wtf(LogTag.T_TAPSELL, "Unhandled exception occurred in Tapsell SDK", TapsellUnhandledException(th), "Thread" to name)
        }
    }
}

fun cpuExecutor(f: () -> Unit) = TapsellExecutors.computationExecutor.execute(f)

fun cpuExecutor(delay: Time, f: () -> Unit) = TapsellExecutors.computationExecutor.schedule(delay, f)

fun uiExecutor(f: () -> Unit) = TapsellExecutors.helper.execute(f)

fun ioExecutor(): ExecutorService = TapsellExecutors.ioExecutor
