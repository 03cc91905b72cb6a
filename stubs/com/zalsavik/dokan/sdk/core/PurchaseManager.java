package com.zalsavik.dokan.sdk.core;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsavik.dokan.sdk.activity.PurchaseTokenCallback;
import com.zalsavik.dokan.sdk.exception.TokenNotFoundException;

/**
 * Stand-in for the dokan purchase SDK's manager (no registry serves the SDK), a billing service:
 * it answers unpaid. There is no billing server, so no purchase token is issued and
 * requestPurchase throws TokenNotFoundException; the payment page never opens and the user can
 * only cancel.
 */
public class PurchaseManager {

    /** Keeps the payment pages inside the given WebView. */
    public static void setupWebView(Activity activity, WebView webView) {
        webView.setWebViewClient(new WebViewClient());
    }

    public static void requestPurchase(Activity activity, PurchaseTokenCallback callback)
            throws TokenNotFoundException {
        throw new TokenNotFoundException("No purchase token: there is no billing server");
    }
}
