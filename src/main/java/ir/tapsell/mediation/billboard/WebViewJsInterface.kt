/*
 * Exposes methods that JavaScript in a WebView can call and forwards each one to a callback
 * supplied at construction, reporting JSInterface as its bridge name. JavaScript interface methods
 * run on a background thread, so each call is posted to an executor: closing and clicks go to
 * uiExecutor, the ready signal to cpuExecutor.
 */
package ir.tapsell.mediation.billboard

import android.webkit.JavascriptInterface
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.BillboardLogTags.CATEGORY
import ir.tapsell.mediation.billboard.BillboardLogTags.TAG
import ir.tapsell.core.internal.uiExecutor

class WebViewJsInterface(
    private val onStartIntent: (IntentData) -> Unit,
    private val onClose: () -> Unit,
    private val onPlayableReady: () -> Unit
) : JavascriptBridge {

    @JavascriptInterface
    fun close() {
        uiExecutor {
            Tlog.trace(
                TAG, CATEGORY,
                "Webview was closed successfully."
            )

            onClose()
        }
    }

    @JavascriptInterface
    fun isReady() {
        // The ready callback therefore runs off the UI thread.
        cpuExecutor {
            Tlog.trace(
                TAG,
                CATEGORY,
                "Webview playable is ready."
            )

            onPlayableReady()
        }
    }

    /**
     * Every argument arrives from JavaScript as a string, including isService and requestCode, and
     * is packed unchanged into IntentData; only packageName may be null.
     */
    @JavascriptInterface
    fun startIntent(
        actionType: String,
        uri: String,
        isService: String,
        requestCode: String,
        packageName: String?
    ) {
        uiExecutor {
            Tlog.trace(
                TAG, "Webview ad was clicked.",
                "ActionType" to actionType,
                "URI" to uri
            )

            onStartIntent(
                IntentData(
                    actionType,
                    uri,
                    isService,
                    requestCode,
                    packageName
                )
            )
        }
    }

    override val name: String
        get() = "JSInterface"
}
