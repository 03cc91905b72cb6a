/*
 * A Glide listener that hides a loading indicator on either outcome, so a spinner never stays up
 * after the request settles; BannerAdapter passes it the banner's progress bar.
 */
package com.welrevex.adabazi.ui.base

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hides [progressBar] once Glide has loaded the image or failed; Glide still sets the target. */
class ProgressHidingListener(private val progressBar: View) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // GONE rather than INVISIBLE, so the bar also gives up its layout space.
        progressBar.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        progressBar.visibility = View.GONE
        return false
    }
}
