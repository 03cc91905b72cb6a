/*
 * Logs an error carrying the failure message reported by the page's JavaScript.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog

internal class JsFailureLog(private val message: String) : () -> Unit {
    override fun invoke() =
        Tlog.error(LogTags.tag, LogTags.category, "Failure called from JS.", "Message" to message)
}
