/*
 * A Glide listener that turns each banner load into one analytics event, named after the outcome
 * plus imageName, so shown and failed counts can be compared per image.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welrevex.adabazi.utils.Events

/**
 * Logs whether the server's banner image (imageName, the file name without extension) loaded.
 * Returning false lets Glide set the drawable, or the error placeholder, as usual.
 */
class BannerListener(
    private val context: Context,
    private val imageName: String
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The stack trace is printed only when Glide supplied an exception; a null e skips it.
        e?.printStackTrace()
        Events.log(context, "v4_banner_failed_$imageName")
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Example: imageName "spring" logs v4_banner_shown_spring here, or v4_banner_failed_spring
        // in onLoadFailed.
        Events.log(context, "v4_banner_shown_$imageName")
        return false
    }
}
