// Stands in for the Adivery SDK's com.adivery.sdk.AdiveryRewardedCallback (not served here): an
// interstitial's callback that also hears of the reward, given when the ad is watched to its end.
package com.adivery.sdk;

public abstract class AdiveryRewardedCallback extends AdiveryInterstitialCallback {
    public void onAdRewarded() {
    }
}
