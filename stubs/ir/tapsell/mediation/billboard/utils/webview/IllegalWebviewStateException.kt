// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.utils.webview.IllegalWebviewStateException
// (missing from the copy): a web view call made in the wrong state.
package ir.tapsell.mediation.billboard.utils.webview

import ir.tapsell.core.internal.TapsellException

class IllegalWebviewStateException(state: String, action: String) :
    TapsellException("Web view $action was requested in $state state")
