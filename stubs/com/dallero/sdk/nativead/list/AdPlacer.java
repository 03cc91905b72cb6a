package com.dallero.sdk.nativead.list;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dallero.sdk.nativead.DalleroNativeAd;

/**
 * Stand-in for the Dallero ad SDK's ad placer (no registry serves the SDK), which maps the rows
 * of a wrapped list to rows with ads between them. The stand-in has no ad server: loadAds finds
 * no ad, so no row is an ad and every position maps to itself.
 */
public class AdPlacer {

    private int itemCount;

    public AdPlacer(Activity activity, AdPlacementStrategy strategy) {
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
    }

    public void setShowAdAsBanner(boolean isBanner) {
    }

    public int getItemType(int position) {
        return 0;
    }

    public int getAdjustedPosition(int originalPosition) {
        return originalPosition;
    }

    public int getOriginalPosition(int position) {
        return position;
    }

    public int getAdjustedCount(int originalCount) {
        return originalCount;
    }

    public DalleroNativeAd getAd(int position) {
        return null;
    }

    public DalleroNativeAd getAdForBinding(int position) {
        return null;
    }

    public void insertItem(int originalPosition) {
        itemCount++;
    }

    public void removeItem(int originalPosition) {
        itemCount--;
    }

    public void clearAds() {
    }

    /** No ad server answers, so no ad is inserted and the listener is not called. */
    public void loadAds(String adUnit, OnAdsInsertedListener listener) {
    }

    public void destroy() {
    }
}
