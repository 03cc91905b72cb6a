// Stand-ins for the Tapsell SDK billboard's web view types missing from the copy: the web view of a
// web element (ElementWebView), its client that tells the load's end or failure
// (ElementWebViewClient) and the JavaScript bridge a page talks to (JavascriptBridge).
package ir.tapsell.mediation.billboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ir.tapsell.core.internal.TapsellException

@SuppressLint("SetJavaScriptEnabled")
internal class ElementWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        setBackgroundColor(0)
    }
}

internal class ElementWebViewClient(
    private val webView: ElementWebView,
    private val onError: (Throwable) -> Unit,
    private val onLoaded: (ElementWebView) -> Unit
) : WebViewClient() {
    private var failed = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        failed = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            failed = true
            onError(TapsellException("Web content failed to load: ${error.description}"))
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (!failed) onLoaded(webView)
    }
}

interface JavascriptBridge {
    val name: String
}
