/*
 * Draws an indeterminate horizontal loading bar: a pill-shaped bar whose center sweeps across the
 * bounds while its width grows and shrinks. Two endless value animators drive the position and the
 * width. Their listeners only invalidate, and draw() reads each animator's current value directly.
 * The progress of an AlphaAnimator, whose shown flag follows visible, scales the bar vertically
 * about the bounds' center.
 */
package ir.tapsell.mediation.billboard

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

class BarDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    var color = Color.BLACK
        set(value) {
            field = value
            invalidateSelf()
        }
    var visible = true
        set(value) {
            field = value
            alphaAnimator.shown = value
        }
    /**
     * The callback invalidates the drawable, so every change in progress leads to a redraw.
     */
    private val alphaAnimator = AlphaAnimator {
        invalidateSelf()
    }

    /**
     * The center runs from 10% before the left edge to 10% past the right, as a fraction of the
     * bounds width. With a 500px width it goes from -50 to 550 every 800ms, then jumps back.
     */
    private val positionAnimator: ValueAnimator = ValueAnimator.ofFloat(-0.1f, 1.1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = (800)
        interpolator = LinearInterpolator()
        addUpdateListener(::updateCenter)
        start()
    }

    /**
     * The width goes from 10% to 70% of the bounds width and back again, each leg taking 1000ms.
     * Its period differs from the position's, so the bar's shape changes from one sweep to the
     * next.
     */
    private val widthAnimator: ValueAnimator = ValueAnimator.ofFloat(.1f, 0.7f).apply {
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = (1000L)
        interpolator = LinearInterpolator()
        addUpdateListener(::updateWidth)
        start()
    }

    /**
     * The value is ignored here because draw() reads animatedValue itself.
     */
    private fun updateWidth(it: ValueAnimator) {
        invalidateSelf()
    }

    private fun updateCenter(it: ValueAnimator) {
        invalidateSelf()
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            if (!positionAnimator.isStarted) positionAnimator.start()
            if (!widthAnimator.isStarted) widthAnimator.start()
        } else {
            positionAnimator.cancel()
            widthAnimator.cancel()
        }
        return changed
    }

    override fun draw(canvas: Canvas) {
        // A value that is not a Float counts as 0.
        val posRatio: Float = (positionAnimator.animatedValue as? Float) ?: 0f
        val widthRatio: Float = (widthAnimator.animatedValue as? Float) ?: 0f
        // With a 200px width, a position of 0.5 and a width ratio of 0.4 give center 100 and width
        // 80, so the bar spans x 60 to 140.
        val center = posRatio * bounds.width()
        val width = widthRatio * bounds.width()

        val scale = alphaAnimator.progress

        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        // Saving and restoring keeps the vertical scale from affecting anything drawn on the
        // canvas afterwards.
        val saveCount = canvas.save()
        canvas.scale(1.0f, scale, cx, cy)

        try {
            paint.color = color
            // A corner radius of half the height gives fully rounded ends.
            canvas.drawRoundRect(center - width / 2, bounds.top.toFloat(), center + width / 2, bounds.bottom.toFloat(), bounds.height() / 2f, bounds.height() / 2f, paint)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Alpha and color filters are ignored, and the bar is drawn in color alone.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
