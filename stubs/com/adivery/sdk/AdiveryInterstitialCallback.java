// Stands in for the Adivery SDK's com.adivery.sdk.AdiveryInterstitialCallback (not served here).
package com.adivery.sdk;

public abstract class AdiveryInterstitialCallback extends AdiveryAdCallback {
    public void onAdLoaded(AdiveryLoadedAd ad) {
    }

    public void onAdClosed() {
    }
}
