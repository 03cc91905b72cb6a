/*
 * Fades a value linearly between 0 and 1 over 400 ms. Setting shown to a new value restarts the
 * animator in that direction, and each frame stores the value in progress and then calls the
 * updater. Setting the value it already has does nothing.
 */
package ir.tapsell.mediation.billboard

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class AlphaAnimator(updater: () -> Unit) {
    var shown = true
        set(value) {
            if (field == value) return
            field = value

            animator.setFloatValues(
                *(if (value) floatArrayOf(0f, 1f) else floatArrayOf(1f, 0f)),
            )
            animator.start()
        }

    private val animator =
        ValueAnimator.ofFloat(1f).apply {
            duration =
                400
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress =
                    it.animatedValue as Float
                updater()
            }
        }
    var progress = 1f
        private set
}
