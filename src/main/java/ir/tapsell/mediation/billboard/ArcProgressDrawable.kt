/*
 * Draws a circular progress ring. The filled sweep comes from sweepAnimator.previousValue, and its
 * thickness, or its overall scale when useCenter is set, comes from alphaAnimator.progress. Both
 * animators are built with a callback that calls invalidateSelf, so each change they report leads
 * to a redraw. draw fits a square arc box inside the bounds and rotates the canvas so angles start
 * at the top. It then paints the primary arc in color and, if secondaryColor is non-zero, the rest
 * of the circle. The shared paint is reset on every draw, so its style, width and color follow the
 * fields as they are at that moment.
 */
package ir.tapsell.mediation.billboard

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min

class ArcProgressDrawable : Drawable() {

    /**
     * When true, arcs are drawn as filled wedges through the centre and the whole canvas scales
     * with alphaAnimator.progress. When false, only the stroke width scales.
     */
    var useCenter: Boolean = false

    val alphaAnimator = AlphaAnimator {
        invalidateSelf()
    }

    val sweepAnimator = ValueAnimatorHelper(AccelerateDecelerateInterpolator()) {
        invalidateSelf()
    }

    /**
     * The color to draw the arc with.
     */
    var color: Int = Color.BLACK

    /**
     * The color to draw the background arc with. If this is 0, no background will be drawn.
     */
    var secondaryColor: Int = 0

    /**
     * Set the current progress to the specified value.
     */
    var progress: Float = 0f

    var started: Boolean = true

    /**
     * The width of the progress ring.
     */
    val strokeWidth = DimensionUtils.defaultStrokeWidth()

    /**
     * The Paint used to draw the arc with.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Style.STROKE
        strokeWidth = this@ArcProgressDrawable.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * The bounds of the arc. Passed to drawArc.
     */
    val arcBounds = RectF()

    override fun draw(canvas: Canvas) {
        val width = bounds.exactCenterX()
        val height = bounds.exactCenterY()
        // The rect starts with zero size at the centre. The negative inset grows it to a square of
        // side 2 * radius, and the stroke inset pulls it back so the stroke stays inside the
        // bounds. With 100x60 bounds the radius is 30, giving a centred 60x60 square before the
        // stroke inset.
        arcBounds.set(bounds.exactCenterX(), bounds.exactCenterY(),
            bounds.exactCenterX(), bounds.exactCenterY())

        val radius = min(bounds.width(), bounds.height()) / 2f
        arcBounds.inset(-radius, -radius)
        val strokeDelta = strokeWidth / 2f
        arcBounds.inset(strokeDelta, strokeDelta)

        paint.style = if (useCenter) {
            Style.FILL_AND_STROKE
        } else {
            Style.STROKE
        }
        // As alphaAnimator.progress falls toward 0 the stroke thins to nothing, so the ring
        // vanishes by thinning rather than by alpha.
        paint.strokeWidth = strokeWidth * alphaAnimator.progress

        val sweep = sweepAnimator.previousValue

        val startAngle = 0f
        val arcSweep = sweep * 360f

        val rotateSave = canvas.save()
        // Rotating by -90 around the centre moves angle 0 from three o'clock to twelve o'clock, so
        // a sweep value of 0.25 draws 90 degrees clockwise from the top.
        canvas.rotate(-90f, width, height)
        try {
            val scale =  if (useCenter) alphaAnimator.progress else 1f
            val scaleSave = canvas.save()
            canvas.scale(scale, scale, width, height)
            try {
                // With no fill and a zero-width stroke there is nothing visible to draw, so both
                // arcs are skipped.
                val skip = !useCenter && paint.strokeWidth == 0f

                if (!skip) {
                    paint.color = color
                    canvas.drawArc(arcBounds, startAngle, arcSweep, useCenter, paint)
                }
                if (secondaryColor != 0 && !skip) {
                    paint.color = secondaryColor
                    // The secondary arc begins where the primary one ends and covers the rest of
                    // the circle. Without fill, half the stroke width is added to its start and
                    // twice that is taken off its sweep.
                    val endAngle = startAngle + arcSweep + if (useCenter) 0f else strokeWidth / 2f
                    val endSweep = 360 - arcSweep - (if (useCenter) 0f else strokeWidth / 2f * 2)
                    canvas.drawArc(arcBounds, endAngle, endSweep, useCenter, paint)
                }
            } finally {
                // Restoring in finally puts the canvas back even if drawing throws, undoing the
                // scale first and then the rotation.
                canvas.restoreToCount(scaleSave)
            }
        } finally {
            canvas.restoreToCount(rotateSave)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
