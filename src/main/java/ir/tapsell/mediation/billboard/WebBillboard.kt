/*
 * Shows a web billboard by loading loadUrl into a WebViewElement placed in a FrameLayout and then
 * passing loadContent into the page. appear wires a JsInterface so that the page's close request
 * fires the dismiss relay for adId and its click request goes to handleClick. Once the WebView is
 * ready, it sends an impression call, calls load with loadContent, reports the element as
 * appeared, starts the animations and finally calls Controller.isDisplayed, in that order. Pause
 * and resume do nothing here, and release terminates the WebViewElement and drops the reference.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationRunner

internal class WebBillboard(
    params: WebViewElementCommonParams,

    private val loadUrl: String,
    private val loadContent: String
) : BaseWebviewElement(params) {

    private var controller: WebViewElement? = null

    override fun createView(context: Context): View = FrameLayout(context)

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // Nothing to apply
    }

    override fun appear(context: Context, onAppeared: OnAppearedListener) {
        val view = this.view as? FrameLayout
        if (view != null) {
            // controller is assigned through also before load is called, so the onWebViewReady
            // callback can reach it.
            WebViewElement(WebViewElement.Config(context).apply {
                jsApi = JsInterface(
                    onClose = {
                        Tlog.trace(
                            LogTags.TAG,
                            LogTag.T_SHOW_4,
                            "Triggering page dismiss"
                        )
                        adStateNotifier.dismissRelay.accept(adId)
                    },
                    onStartIntent = {
                        handleClick(context)
                    }
                )
                container = view
                onError = { throwable ->
                    onShowFailed(
                        TapsellException(
                            "Javascript load failure",
                            throwable
                        )
                    )
                }
                onWebViewReady = {
                    Tlog.debug(
                        LogTags.TAG,
                        LogTags.LOAD,
                        "Webview loaded successfully",
                        "ElementTag" to tag
                    )
                    controller?.callJs("Controller.impression")
                    controller?.callJs(
                        "load", loadContent
                    )
                    onAppeared()
                    AnimationRunner.playAnimations(view, animations)
                    controller?.callJs("Controller.isDisplayed")
                }
            }).also { controller = it }.load(loadUrl)
        } else {
            onShowFailed(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun pause() {
        // Nothing to do
    }

    override fun resume() {
        // Nothing to do
    }

    override fun release() {
        // Sets controller to null after terminate, so a released element sends no further
        // JavaScript calls.
        controller?.terminate()
        controller = null
    }

    override fun destroy() {
        // Nothing to do
    }
}
