/*
 * Shows a playable ad in a WebViewElement placed inside a plain FrameLayout and drives it with
 * JavaScript Controller calls. appear builds the WebViewElement with a bridge that sends clicks to
 * handleClick, close to the dismiss relay and the ready signal to playableReady. It stores the
 * element in controller and then loads loadUrl. Start, pause and resume are sent only through
 * playableReady, so they run after the page's playable has reported ready. release terminates the
 * element and clears controller, so any call still waiting finds null and does nothing.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.log.Tlog
import ir.tapsell.core.utils.common.rx.BehaviorRelay
import ir.tapsell.core.utils.common.rx.justDo
import ir.tapsell.mediation.LogTag
import ir.tapsell.mediation.billboard.ad.draw.animation.AnimationRunner

internal class PlayableBillboard(
    params: WebViewElementCommonParams,

    private val loadUrl: String
) : BaseWebviewElement(params) {

    /**
     * Set in appear before loading starts and cleared by release; every JavaScript call reaches it
     * through a null-safe access.
     */
    private var controller: WebViewElement? = null

    /** Emits once this billboard's own playable has said it is ready. */
    private val playableReady = BehaviorRelay<Unit>()

    override fun createView(context: Context): View = FrameLayout(context)

    override fun applyConstraints(context: Context, constraintSet: ConstraintSet) {
        // Nothing to apply
    }

    override fun appear(context: Context, onAppeared: OnAppearedListener) {
        // view comes from createView; if it is missing or is not a FrameLayout, the show fails and
        // nothing is loaded.
        val view = this.view as? FrameLayout
        if (view != null) {
            WebViewElement(WebViewElement.Config(context).apply {
                // onPlayableReady marks this billboard's playable ready; start, pause and resume
                // all wait on it.
                jsApi = WebViewJsInterface(
                    onStartIntent = {
                        handleClick(context)
                    },
                    onClose = {
                        Tlog.trace(
                            LogTags.TAG,
                            LogTag.T_SHOW_4,
                            "Triggering page dismiss"
                        )
                        adStateNotifier.dismissRelay.accept(adId)
                    },
                    onPlayableReady = { playableReady.accept(Unit) }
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
                    onAppeared()
                    // Start the playable only once it reported being ready
                    playableReady.justDo {
                        // Runs only when both events have happened: the WebView has finished
                        // loading and the playable has reported ready.
                        controller?.callJs("Controller.start")
                    }
                    AnimationRunner.playAnimations(view, animations)
                }
            }).also { controller = it }.load(loadUrl)
        } else {
            // Reported through the show-failure path; no WebViewElement is created in this case.
            onShowFailed(TapsellException("View not created on `Appear` call."))
        }
    }

    override fun pause() {
        playableReady.justDo {
            controller?.callJs("Controller.pause")
        }
    }

    override fun resume() {
        playableReady.justDo {
            controller?.callJs("Controller.resume")
        }
    }

    override fun release() {
        // Clearing controller after terminate turns any later pause, resume or waiting start call
        // into a no-op.
        controller?.terminate()
        controller = null
    }

    override fun destroy() {
        // Nothing
    }
}
