package com.dallero.sdk.nativead.list;

import com.dallero.sdk.nativead.DalleroNativeAd;

/**
 * Stand-in for the Dallero ad SDK's native ad renderer (no registry serves the SDK): the layout
 * an ad row inflates and the binder that fills it.
 */
public class DalleroNativeRenderer {

    /** Fills an ad row's views with an ad. */
    public interface ViewBinder {
        void showAd(DalleroNativeAd ad);
    }

    private final int layoutId;
    private final ViewBinder viewBinder;

    public DalleroNativeRenderer(int layoutId, ViewBinder viewBinder) {
        this.layoutId = layoutId;
        this.viewBinder = viewBinder;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewBinder getViewBinder() {
        return viewBinder;
    }
}
