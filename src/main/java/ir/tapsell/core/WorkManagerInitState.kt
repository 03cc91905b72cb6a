/*
 * Checks, after a delay on the CPU executor, whether WorkManager can be obtained, and tells
 * CoreLifecycle once it can. Failures are retried a limited number of times before an error is
 * logged.
 */
package ir.tapsell.core

import android.content.Context
import androidx.work.WorkManager
import ir.tapsell.core.internal.CoreLifecycle
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.millis

/**
 * Make sure if WorkManager is initialized, before using it.
 */
class WorkManagerInitState(
    private val coreLifecycle: CoreLifecycle,
    private val context: Context
) {
    /**
     * Counts failed checks and is never reset, so the retry limit covers the object's whole
     * lifetime.
     */
    private var retryCount: Int = 0

    companion object {
        private val retryDelay = millis(1000L)
    }

    fun scheduleInit() {
        cpuExecutor(retryDelay) {
            initWorkManager()
        }
    }

    fun initWorkManager() {
        try {
            WorkManager.getInstance(context)
            Tlog.trace(LogTag.T_INIT, "WorkManager is initialized.")
            coreLifecycle.workManagerInitialized()
        } catch (e: Exception) {
            // Retry twice before reporting that WorkManager is missing
            if (retryCount < 2) {
                // Rescheduling through scheduleInit adds its own delay, so each retry waits two
                // retryDelay periods. Trace: failures at count 0 and 1 retry, and the third
                // failure logs.
                retryCount++
                cpuExecutor(retryDelay) {
                    scheduleInit()
                }
            } else {
                Tlog.error(
                    LogTag.T_TAPSELL,
                    LogTag.T_INIT,
                    "WorkManager is needed by Tapsell library but is not initialized. It's probably because you have disabled WorkManagerInitializer " +
                            "in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider"
                )
            }
        }
    }
}
