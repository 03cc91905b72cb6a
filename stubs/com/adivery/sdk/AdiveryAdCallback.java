// Stands in for the base of the Adivery SDK's callbacks (not served here); each method does nothing
// unless the app overrides it.
package com.adivery.sdk;

public class AdiveryAdCallback {
    public void onAdClicked() {
    }

    public void onAdLoadFailed(int errorCode) {
    }
}
