/*
 * Shows an ad whose content lives in a WebView hosted inside a FrameLayout. On appear it builds a
 * WebViewElement with a JS bridge and loads the page. Once the page is ready, it sends the
 * content, reports the ad as appeared and plays its animations. Page clicks and failures go to
 * handleClick and onShowFailed, and pause, resume and mute toggles reach the page as JS calls
 * until release terminates the bridge.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationPlayer

internal class BillboardWebAd(
    params: WebViewElementCommonParams,
    private val loadUrl: String,
    private val loadContent: String
) : BaseWebviewElement(params) {
    init {
        // Registers this element with the billboard component as soon as it is constructed.
        billboardComponent.addElement(this)
    }

    private var webBridge: WebViewElement? = null

    lateinit var adMutationNotifier: AdRelayRegistry

    init {
        // Forwards mute toggles of this ad to the web content.
        adMutationNotifier.subscribe(adId = adId) {
            webBridge?.callJs("toggleMuteState")
        }
    }

    override fun appear(context: Context, onAppeared: OnAppearedListener) {
        val container = this.view as? FrameLayout
        // createView returns a FrameLayout, so null here means the view was not created yet.
        if (container == null) {
            onShowFailed(TapsellException("View not created on `Appear` call."))
            return
        }
        WebViewElement(
            config = WebViewElement.Config(context).apply {
                jsApi = BillboardJsInterface(
                    onClick = { handleClick(context) },
                    onFailure = { onShowFailed(TapsellException("Webview ad show failure: $it")) }
                )
                this.container = container
                onError = {
                    onShowFailed(TapsellException("Javascript load failure", it))
                }
                onWebViewReady = {
                    Tlog.debug(
                        LogTags.tag,
                        LogTags.subcategory,
                        "Webview loaded successfully",
                        "ElementTag" to tag
                    )
                    webBridge?.callJs("load", loadContent)
                    onAppeared()
                    AnimationPlayer.play(
                        view = container,
                        animations = animations
                    )
                }
            }
        ).also { webBridge = it }.load(loadUrl)
    }

    override fun createView(context: Context) = FrameLayout(context)

    override fun pause() {
        webBridge?.callJs("pause")
    }

    override fun resume() {
        webBridge?.callJs("resume")
    }

    override fun destroy() {}

    override fun release() {
        webBridge?.terminate()
        // Cleared so later pause, resume or mute calls become no-ops.
        webBridge = null
    }

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {}
}
