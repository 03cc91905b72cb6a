package com.dallero.sdk.nativead.list;

/**
 * Stand-in for the Dallero ad SDK's listener told which adjusted positions received ads.
 */
public interface OnAdsInsertedListener {
    void onAdsInserted(int startPosition, int endPosition);
}
