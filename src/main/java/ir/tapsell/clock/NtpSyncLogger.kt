/*
 * Implements NtpSyncListener by logging each sync event under ClockLogTag.TAG: sync start and
 * success as debug lines, and failures as warnings that carry the error and host.
 */
package ir.tapsell.clock

import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog

class NtpSyncLogger : NtpSyncListener {

    override fun onSyncStarted(host: String) {
        Tlog.debug(ClockLogTag.TAG, "Start time synchronization: $host")
    }

    override fun onSyncSucceeded(responseTime: Long) {
        Tlog.debug(ClockLogTag.TAG, "Time was synchronized successfully", "responseTime" to responseTime.toString())
    }

    override fun onSyncFailed(host: String, throwable: Throwable) {
        // The failure warning is handed to cpuExecutor rather than logged inline, and
        // doNotReportToSentry keeps it out of Sentry reporting.
        cpuExecutor {
            Tlog.warn
                .message("Synchronization was failed")
                .withTag(ClockLogTag.TAG)
                .withError(throwable)
                .withData("host", host)
                .doNotReportToSentry()
                .log()
        }
    }

}
