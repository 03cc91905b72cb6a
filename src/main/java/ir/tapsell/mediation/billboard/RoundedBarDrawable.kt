/*
 * Draws a horizontal pill-shaped progress bar: a full-width background track with a foreground bar
 * over it. The foreground's right edge comes from pulseAnimator.previousValue, and the bar's
 * height is scaled by alphaAnimator.progress. Both animators call invalidateSelf on change, so
 * each update they report redraws the bar. The shared paint's color is switched between the two
 * fills inside each draw.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class RoundedBarDrawable : Drawable() {

    val alphaAnimator = AlphaAnimator {
        invalidateSelf()
    }

    val pulseAnimator = ValueAnimatorHelper {
        invalidateSelf()
    }

    /**
     * Set the current progress to the specified value.
     */
    var progress: Float = 0f

    /**
     * The color to draw the foreground with.
     */
    var foregroundColor: Int = Color.BLACK

    /**
     * The color to draw the background with.
     */
    var backgroundColor: Int = Color.YELLOW

    var running: Boolean = true

    /**
     * The Paint used to draw
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val alpha = alphaAnimator.progress
        val pivotX = bounds.exactCenterX()
        val pivotY = bounds.exactCenterY()
        val save = canvas.save()
        // Scaling only vertically around the centre makes the bar collapse to its middle line as
        // the scale nears 0.
        canvas.scale(1f, alpha, pivotX, pivotY)
        try {
            paint.color = backgroundColor
            // A corner radius of half the height rounds each end into a semicircle.
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
                bounds.bottom.toFloat(), bounds.height() / 2f, bounds.height() / 2f, paint)

            paint.color = foregroundColor
            // The right edge is width * previousValue measured from the canvas origin. With bounds
            // from 0 to 200 and a value of 0.5, the foreground ends at 100, half the track.
            canvas.drawRoundRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.width() * pulseAnimator.previousValue,
                bounds.bottom.toFloat(), bounds.height() / 2f, bounds.height() / 2f, paint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
