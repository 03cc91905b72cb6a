/*
 * Passes two JavaScript calls from a web page, close and startIntent, to Kotlin callbacks, and
 * runs each callback through uiExecutor; startIntent puts its five string arguments unchanged into
 * an IntentData.
 */
package ir.tapsell.mediation.billboard

import android.webkit.JavascriptInterface
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.core.internal.log.Tlog

internal class JsInterface(
    private val onClose: () -> Unit,
    private val onStartIntent: (intentData: IntentData) -> Unit
) : JavascriptBridge {
    override val name: String = "JSInterface"

    @JavascriptInterface
    fun close() {
        // WebView calls JavascriptInterface methods on its own background thread, so the work is
        // handed to uiExecutor.
        uiExecutor {
            Tlog.trace(LogTags.TAG, LogTags.CLOSE, "Webview was closed successfully.")
            onClose()
        }
    }

    @JavascriptInterface
    fun startIntent(
        actionType: String, uri: String, isService: String, requestCode: String, extra: String?
    ) {
        uiExecutor {
            Tlog.trace(
                LogTags.TAG, "Webview ad was clicked.", "ActionType" to actionType, "URI" to uri
            )
            onStartIntent(
                IntentData(
                    actionType, uri, isService, requestCode, extra
                )
            )
        }
    }
}
