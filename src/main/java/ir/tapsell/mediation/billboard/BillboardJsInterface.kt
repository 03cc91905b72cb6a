/*
 * Exposes callbacks to the ad's JavaScript under the name BillboardJSInterface. Show failures and
 * clicks are moved onto the UI thread, logged on the CPU executor, then passed to the owner's
 * callbacks; a click's JSON is parsed into OnClick first.
 */
package ir.tapsell.mediation.billboard

import android.webkit.JavascriptInterface
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.cpuExecutor
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.billboard.ad.element.OnClick

internal class BillboardJsInterface(
    private val onClick: (OnClick) -> Unit,
    private val onFailure: (String) -> Unit
) : JavascriptBridge {
    override val name = "BillboardJSInterface"

    /**
     * Resolved on the first click; if the provider throws, the next click tries again.
     */
    private val clickAdapter = lazy(OnClickAdapterProvider)

    @JavascriptInterface
    fun onAdShowSuccess() {
        cpuExecutor(AdShowSuccessLog)
    }

    @JavascriptInterface
    fun onAdShowFailure(message: String) = uiExecutor {
        cpuExecutor(JsFailureLog(message))
        onFailure(message)
    }

    @JavascriptInterface
    fun click(elementId: String, onClick: String) = uiExecutor {
        cpuExecutor(ElementClickLog(elementId, onClick))
        val click =
            clickAdapter.value.fromJson(onClick)
                ?: throw TapsellException("Invalid value was received in webview ad on click info: $onClick")
        // Qualified so the constructor callback is called, not the shadowing String parameter.
        this@BillboardJsInterface.onClick(click)
    }
}
