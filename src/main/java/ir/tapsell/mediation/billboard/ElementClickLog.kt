/*
 * Records at trace level which webview ad element was clicked and its raw on-click string, run as
 * a task on the CPU executor.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.core.internal.log.Tlog

internal class ElementClickLog(
    private val elementId: String,
    private val onClick: String
) : () -> Unit {
    override fun invoke() {
        Tlog.trace(
            LogTags.tag,
            message = "Webview ad element was clicked.",
            "ElementId" to elementId,
            "OnClick" to onClick
        )
    }
}
