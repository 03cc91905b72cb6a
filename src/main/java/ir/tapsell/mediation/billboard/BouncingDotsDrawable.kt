/*
 * Draws three dots in a row that pulse in opposite phase: the middle dot grows while the outer two
 * shrink, then the reverse. A reversing ValueAnimator writes progress and requests a redraw on
 * each frame. It runs from construction, and setVisible stops or restarts it. The drawable starts
 * with bounds taken from the packed default size, and draw sizes and spaces the dots from whatever
 * bounds it currently has.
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
import kotlin.math.max
import kotlin.math.min

class BouncingDotsDrawable : Drawable() {

    val size = SizeUtils.packSize(
        width = DimensionUtils.toPx(48),
        height = DimensionUtils.toPx(48))
    /**
     * Read in init to set the starting bounds.
     */
    var currentSize = size

    var backgroundColor: Int = Color.TRANSPARENT
    var progress: Float = 0f

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private val animator: ValueAnimator

    init {
        // Runs from 0 to 1 and back, 500 ms each way, while visible. It starts on construction, and
        // every frame redraws.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
        setBounds(0, 0, SizeUtils.width(currentSize), SizeUtils.height(currentSize))
    }

    override fun draw(canvas: Canvas) {
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor)
        }

        // Radius comes from the larger of two fits, limited by the height. For 120x40 bounds,
        // width/3 gives min(40, 40) = 40 and width/4 gives min(40, 30) = 30, so maxRadius is 40 /
        // 2 = 20, minRadius is 17 and radiusDelta is 3.
        val maxRadius = max(min(bounds.height(), bounds.width() / 3),
            min(bounds.height(), bounds.width() / 4)) / 2f
        val minRadius = 0.85f * maxRadius
        val radiusDelta = maxRadius - minRadius

        // Outer dot centres sit one maximum diameter, less the radius range, plus
        // DimensionUtils.toPx(2) from the middle. For the 120x40 case that is 40 - 3 plus the toPx
        // value.
        val offset = maxRadius * 2f - radiusDelta + DimensionUtils.toPx(2)

        val radius = minRadius + radiusDelta * progress
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)

        // Each translation is wrapped in save and restore so it moves only its own dot and leaves
        // the next one centred.
        canvas.save()
        canvas.translate(offset, 0f)
        // Outer dots use 1 - progress, so they are smallest when the middle dot is largest.
        val radius3 = minRadius + radiusDelta * (1f - progress)
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius3, paint)
        canvas.restore()

        canvas.save()
        canvas.translate(-offset, 0f)
        val radius2 = minRadius + radiusDelta * (1f - progress)
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius2, paint)
        canvas.restore()
    }

    override fun onBoundsChange(bounds: Rect) {
        invalidateSelf()
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        if (visible) {
            // The isStarted check avoids restarting an animator that is already running.
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
        return changed
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(cf: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
