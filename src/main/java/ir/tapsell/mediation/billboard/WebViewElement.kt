package ir.tapsell.mediation.billboard

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import ir.tapsell.core.internal.uiExecutor
import ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException

/**
 * Manages the lifecycle of a web view.
 */
internal class WebViewElement(config: Config) {

    /**
     * Defines the configuration needed to initiate a start state of the web view.
     */
    class Config(val context: Context) {

        /**
         * The javascript proxy.
         */
        var jsApi: JavascriptBridge? = null

        /**
         * A listener that gets called once the web view content is loaded.
         */
        var onWebViewReady: ((WebView) -> Unit)? = null

        /**
         * A listener to be called when an error occurs during web view lifecycle.
         */
        var onError: ((Throwable) -> Unit)? = null

        var container: FrameLayout? = null

        val visibility: ViewVisibility = ViewVisibility.GONE
    }

    private var context: Context? = config.context
    private var webView: ElementWebView? = null
    private var jsApi: JavascriptBridge? = config.jsApi
    private var onWebViewReady: ((WebView) -> Unit)? = config.onWebViewReady
    private var onError: ((Throwable) -> Unit)? = config.onError
    private var container: FrameLayout? = config.container
    private val visibility = config.visibility
    private var state: WebViewState = WebViewState.IDLE

    /**
     * Only the first outcome counts, and only while IDLE. The view is shown only if a container
     * was configured.
     */
    private val onLoadListener = { receivedWebView: ElementWebView ->
        if (state == WebViewState.IDLE) {
            state = WebViewState.LOADED
            webView = receivedWebView
            container?.let { show(it) }
            onWebViewReady?.invoke(receivedWebView)
        }
    }

    /**
     * Same IDLE guard as onLoadListener, so the error is reported at most once and never after
     * load or terminate.
     */
    private val onErrorListener = { throwable: Throwable ->
        if (state == WebViewState.IDLE) {
            state = WebViewState.FAILED
            // Hides the web view that failed to load
            uiExecutor {
                webView?.visibility = View.GONE
                webView?.invalidate()
            }
            throwError(throwable)
        }
    }

    /**
     * Reports IllegalWebviewStateException through onError, rather than throwing, once the load
     * has finished, failed or been terminated.
     */
    fun load(url: String) {
        if (state != WebViewState.IDLE) {
            throwError(IllegalWebviewStateException(state.name, "load"))
            return
        }
        context?.let { context ->
            uiExecutor {
                val webView = ElementWebView(context)
                jsApi?.also { jsApi ->
                    webView.addJavascriptInterface(jsApi, jsApi.name)
                }
                // The client routes the load outcome to the two listeners above.
                webView.webViewClient =
                    ElementWebViewClient(webView, onErrorListener, onLoadListener)
                // Keeps the configured visibility, GONE by default, until show makes the view
                // visible.
                webView.visibility = visibility.toViewVisibility()
                webView.loadUrl(url)
            }
        }
    }

    /**
     * Calls the specified js function by converting it to the script and executing it
     */
    fun callJs(name: String, vararg params: String) {
        // Calls made before the page loads are reported as errors, not queued.
        if (state != WebViewState.LOADED) {
            throwError(IllegalWebviewStateException(state.name, "function execution"))
            return
        }
        // Example: callJs("f", a, b) runs "f(a',b');" with each param passed through
        // escapeJsonForScript. No result callback is used.
        webView?.evaluateJavascript(
            params.map { it.escapeJsonForScript() }.joinToString(",", prefix = "$name(", postfix = ");"),
            null,
        )
    }

    /**
     * Releases the web view and the listeners.
     */
    fun terminate() {
        // Does not remove the view from its container. The listeners ignore later events because
        // state is no longer IDLE.
        state = WebViewState.TERMINATED
        context = null
        webView = null
        jsApi = null
        onWebViewReady = null
        onError = null
        container = null
    }

    /**
     * Errors are never thrown, and after terminate they are dropped.
     */
    private fun throwError(throwable: Throwable) {
        onError?.invoke(throwable)
    }

    private enum class WebViewState {
        IDLE, LOADED, FAILED, TERMINATED
    }

    private fun show(container: FrameLayout) {
        if (state != WebViewState.LOADED) {
            throwError(IllegalWebviewStateException(state.name, "show"))
            return
        }

        uiExecutor {
            webView?.visibility = View.VISIBLE
            webView?.invalidate()
            container.addView(this.webView)
        }
    }
}
