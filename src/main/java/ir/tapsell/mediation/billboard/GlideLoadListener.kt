/*
 * Bridges Glide request callbacks to two optional handlers. A finished load invokes
 * adReadyHandler, and a failed one invokes errorHandler with the exception.
 */
package ir.tapsell.mediation.billboard

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideLoadListener(
    private val adReadyHandler: (() -> Unit)?,
    private val errorHandler: ((Throwable) -> Unit)?
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Glide may pass a null exception, so a generic one is substituted to keep the handler's
        // argument non-null.
        errorHandler?.invoke(e ?: Exception("failed without information"))
        // Returning false lets Glide go on to deliver the result to the target as usual.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        adReadyHandler?.invoke()
        return false
    }
}
