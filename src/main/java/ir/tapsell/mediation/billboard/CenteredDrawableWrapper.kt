/*
 * Draws another drawable centred in this one's bounds, shrinking it to fit but never enlarging it.
 * The backing keeps its own bounds, and draw reads them to size and place it. Its invalidations
 * are routed back through this wrapper by registering as its callback.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class CenteredDrawableWrapper(val backing: Drawable) : Drawable(), Drawable.Callback {

    init {
        // Becoming the backing's callback means its invalidateSelf reaches invalidateDrawable
        // below, which redraws the wrapper.
        backing.callback = this
    }

    override fun draw(canvas: Canvas) {
        val left = (bounds.width() - backing.bounds.width()) / 2f
        val top = (bounds.height() - backing.bounds.height()) / 2f
        // Each ratio is capped at 1 and the smaller one wins. For 50x100 bounds and a 100x40
        // backing, the ratios are 0.5 and 1, so the scale is 0.5 and the translation is ((50 - 50)
        // / 2, (100 - 20) / 2) = (0, 40).
        val scale = min(
            min(bounds.width() / backing.bounds.width().toFloat(), 1f),
            min(bounds.height() / backing.bounds.height().toFloat(), 1f))
        canvas.save()
        // A shrunk backing is scaled and then centred. One that fits is translated to the
        // centre unscaled.
        if (scale < 1f) {
            canvas.translate(
                (bounds.width() - backing.bounds.width() * scale) / 2f,
                (bounds.height() - backing.bounds.height() * scale) / 2f)
            canvas.scale(scale, scale)
        } else {
            canvas.translate(left, top)
        }
        backing.draw(canvas)
        canvas.restore()
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
