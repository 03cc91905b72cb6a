// Stands in for the Adivery SDK's com.adivery.sdk.AdiveryLoadedAd (not served here): a loaded
// full-screen ad, shown once.
package com.adivery.sdk;

public interface AdiveryLoadedAd {
    void show();
}
