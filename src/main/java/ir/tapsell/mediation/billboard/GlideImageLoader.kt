/*
 * Implements ImageLoader on top of Glide. load starts a Glide request that puts the url's image
 * into the ImageView and reports success or failure through a GlideLoadListener. preload does
 * nothing.
 */
package ir.tapsell.mediation.billboard

import android.widget.ImageView
import com.bumptech.glide.Glide

internal class GlideImageLoader : ImageLoader {
    override fun preload(url: String) {
    }

    override fun load(
        imageView: ImageView,
        url: String,
        onReady: ClearImageAction?,
        onError: ImageErrorHandler?
    ) {
        val listener = GlideLoadListener(
            onReady,
            onError
        )
        Glide.with(imageView)
            .load(url)
            .listener(listener)
            .into(imageView)
    }

    init {
        // Fails right away when Glide is not on the classpath.
        Class.forName("com.bumptech.glide.Glide")
    }
}
