/*
 * Draws an indeterminate circular spinner: a round-capped arc whose start angle turns once per
 * second while its sweep grows from 20 to 300 degrees. Each animator stores its value in rotation
 * or sweepAngle and invalidates, and draw() reads those fields. The progress of an AlphaAnimator
 * scales the stroke width, so at zero progress nothing is drawn. setVisible cancels both animators
 * or starts them again.
 */
package ir.tapsell.mediation.billboard

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.min

class CircularDrawable : Drawable() {
    /**
     * Width and height of 36dp converted to pixels, packed into one Long. The init block reads
     * currentSize back to set the starting bounds.
     */
    val initialSize = SizeUtils.pack(DimensionUtils.toPx(36), DimensionUtils.toPx(36))
    var currentSize: Long = initialSize
    val paint: Paint
    private val strokeWidth = DimensionUtils.strokeWidth()

    var color: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
            invalidateSelf()
        }
    var visible: Boolean = true
        set(value) {
            field = value
            alphaAnimator.shown = value
        }

    /**
     * Transparent means no fill. Any other color fills the whole canvas before the arc is drawn.
     */
    internal var backgroundColor: Int = Color.TRANSPARENT
    private val alphaAnimator = AlphaAnimator {
        invalidateSelf()
    }

    /**
     * These hold the latest animated values in degrees: the arc's start angle and its length.
     */
    internal var rotation = 0.0f
    internal var sweepAngle = 0f
    private val rotationAnimator: ValueAnimator
    private val sweepAnimator: ValueAnimator

    /**
     * The color property's initial value does not run its setter, so the paint is set to black
     * here to match.
     */
    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        paint.strokeWidth = strokeWidth

        rotationAnimator = ValueAnimator.ofFloat(0.0f, 360.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = (1000L)
            interpolator = LinearInterpolator()
            addUpdateListener(::updateRotation)
            start()
        }

        // No interpolator is set, so the ValueAnimator default applies, which is
        // accelerate-decelerate. The sweep grows over 1.8 seconds, then jumps back to 20.
        sweepAnimator = ValueAnimator.ofFloat(20.0f, 300.0f).also {
            it.repeatCount = ValueAnimator.INFINITE
            it.repeatMode = ValueAnimator.RESTART
            it.duration = (1800)
            it.addUpdateListener(::updateSweep)
            it.start()
        }

        // setBounds triggers onBoundsChange, which invalidates the drawable.
        setBounds(0, 0, SizeUtils.width(currentSize), SizeUtils.height(currentSize))
    }

    private fun updateSweep(animator: ValueAnimator) {
        sweepAngle = animator.animatedValue as Float
        invalidateSelf()
    }

    private fun updateRotation(it: ValueAnimator) {
        rotation = it.animatedValue as Float
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }

        // Integer division gives the radius. For 100x80 bounds with a 4px stroke, r is 40 and the
        // arc's rectangle is 12..88 by 2..78. The half-stroke inset keeps the stroke inside the
        // circle.
        val r = min(bounds.width(), bounds.height()) / 2
        // The stroke width is recomputed on every draw, so it follows the AlphaAnimator's
        // progress.
        paint.strokeWidth = strokeWidth * alphaAnimator.progress
        if (paint.strokeWidth > 0.0f) {
            canvas.drawArc(bounds.centerX() - r + paint.strokeWidth / 2,
                    bounds.centerY() - r + paint.strokeWidth / 2,
                    bounds.centerX() + r - paint.strokeWidth / 2,
                    bounds.centerY() + r - paint.strokeWidth / 2,
                    rotation,
                    sweepAngle, false, paint)
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (!visible) {
            rotationAnimator.cancel()
            sweepAnimator.cancel()
        } else if (!rotationAnimator.isStarted) {
            rotationAnimator.start()
            sweepAnimator.start()
        }
        return changed
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }
}
