// Stands in for the Adivery SDK's com.adivery.sdk.AdiveryBannerCallback (not served here).
package com.adivery.sdk;

import android.view.View;

public abstract class AdiveryBannerCallback extends AdiveryAdCallback {
    public void onAdLoaded(View ad) {
    }
}
