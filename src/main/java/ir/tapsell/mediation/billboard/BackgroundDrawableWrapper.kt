/*
 * Wraps a named resource drawable so it can be painted over a solid backgroundColor, with the
 * wrapper's size taken from the inner drawable's intrinsic dimensions. The constructor loads the
 * drawable, combines its width and height into one Long through SizeUtils.sizeOf, and sets this
 * wrapper's bounds from the width and height read back from that value. Later bound changes are
 * forwarded to the inner drawable, so both always cover the same rectangle.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A Drawable that draws a resource drawable over an optional background color.
 */
internal class BackgroundDrawableWrapper(context: Context, name: String) :
    Drawable() {

    val allSize: Long
    val backgroundDrawable: Drawable

    var currentSize: Long
    var backgroundColor: Int = 0

    init {
        backgroundDrawable = ResourceDrawables.getDrawable(context, name).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        allSize = SizeUtils.sizeOf(
            backgroundDrawable.intrinsicWidth,
            backgroundDrawable.intrinsicHeight
        )
        currentSize = allSize
        setBounds(
            0,
            0,
            SizeUtils.widthOf(allSize),
            SizeUtils.heightOf(currentSize)
        )
    }

    override fun draw(canvas: Canvas) {
        // Zero means no background color, so only the inner drawable is painted.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor)
        }
        backgroundDrawable.draw(canvas)
    }

    override fun onBoundsChange(bounds: Rect) {
        backgroundDrawable.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
