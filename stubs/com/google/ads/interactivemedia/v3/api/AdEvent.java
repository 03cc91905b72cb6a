// Stands in for the IMA SDK's com.google.ads.interactivemedia.v3.api.AdEvent (not served here): an
// event of a playing ad, as the legacy Tapsell SDK's ImaAdsLoader stand-in reports them.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    /**
     * IMA's enum also has PAUSED and RESUMED.
     */
    enum AdEventType { LOADED, STARTED, AD_PROGRESS, CLICKED, SKIPPED, COMPLETED, ALL_ADS_COMPLETED }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
