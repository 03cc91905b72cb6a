package com.dallero.sdk.nativead.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Dallero ad SDK's view holder of an ad row (no registry serves the SDK).
 */
public class DalleroRecyclerViewHolder extends RecyclerView.ViewHolder {
    public final DalleroNativeRenderer.ViewBinder viewBinder;

    public DalleroRecyclerViewHolder(View itemView, DalleroNativeRenderer renderer) {
        super(itemView);
        this.viewBinder = renderer.getViewBinder();
    }
}
