/*
 * Animates a float toward a target over 800 ms, calling the updater on every frame.
 */
package ir.tapsell.mediation.billboard

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class ValueAnimatorHelper(interpolator: TimeInterpolator, updater: () -> Unit) {
    constructor(updater: () -> Unit) : this(LinearInterpolator(), updater)

    val animator: ValueAnimator = ValueAnimator.ofFloat(1F).apply {
        duration = 800
        this.interpolator = interpolator
        addUpdateListener {
            // previousValue tracks the latest frame so a retarget can start from it.
            previousValue = animatedValue as Float
            updater()
        }
    }

    private var currentValue = 0F
    var previousValue = 0F

    fun animateTo(newAmount: Float) {
        if (newAmount == currentValue) return
        currentValue = newAmount
        // Retargeting restarts from the last frame, e.g. at 0.4 heading to 1, a new target 0.2
        // animates 0.4 to 0.2.
        if (animator.isRunning) animator.cancel()
        animator.setFloatValues(previousValue, currentValue)
        animator.start()
    }
}
