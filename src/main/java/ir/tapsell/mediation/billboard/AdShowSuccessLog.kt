/*
 * Writes a trace log entry recording that a webview ad was shown successfully.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog

internal object AdShowSuccessLog : () -> Unit {
    override fun invoke() =
        Tlog.trace(LogTags.tag, LogTags.category, "Webview ad was shown successfully.")
}
