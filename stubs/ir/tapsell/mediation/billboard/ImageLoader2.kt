// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ImageLoader2 (missing from the copy):
// what an image element loads its picture through (Coil, else Glide, else BasicImageLoader;
// ImageLoaderProvider picks). ImageLoader is the copy's other name for it.
package ir.tapsell.mediation.billboard

import android.widget.ImageView

interface ImageLoader2 {
    fun load(imageView: ImageView, url: String, onSuccess: ClearImageAction?, onError: ImageErrorHandler?)

    /** Fetches ahead of a load, where the loader can. */
    fun preload(url: String) {}

    fun cancel(url: String) {}

    fun loadInto(imageView: ImageView, url: String, onSuccess: ClearImageAction?, onError: ImageErrorHandler?) =
        load(imageView, url, onSuccess, onError)

    fun prefetch(url: String) = preload(url)
}

internal typealias ImageLoader = ImageLoader2
