// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.animation.{Animation,
// AnimationRunner, AnimationPlayer, animate, playOn} (missing from the copy): the appear animations
// an element's JSON lists, played one after another on its view.
package ir.tapsell.mediation.billboard.ad.draw.animation

import android.view.View

data class Animation(val type: Type, val duration: Long = 300, val delay: Long = 0) {
    enum class Type { FADE_IN, SLIDE_UP, SLIDE_DOWN, ZOOM_IN }
}

object AnimationRunner {
    fun start(view: View, animations: List<Animation>) = playAnimations(view, animations)

    /** Each animation starts when the one before it ends. */
    fun playAnimations(view: View, animations: List<Animation>) {
        val first = animations.firstOrNull() ?: return
        val rest = animations.drop(1)
        when (first.type) {
            Animation.Type.FADE_IN -> view.alpha = 0f
            Animation.Type.SLIDE_UP -> view.translationY = view.resources.displayMetrics.density * 48
            Animation.Type.SLIDE_DOWN -> view.translationY = -view.resources.displayMetrics.density * 48
            Animation.Type.ZOOM_IN -> { view.scaleX = 0f; view.scaleY = 0f }
        }
        view.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f)
            .setDuration(first.duration).setStartDelay(first.delay)
            .withEndAction { playAnimations(view, rest) }
            .start()
    }
}

object AnimationPlayer {
    fun play(view: View, animations: List<Animation>) = AnimationRunner.playAnimations(view, animations)
}

fun animate(view: View, animations: List<Animation>) = AnimationRunner.playAnimations(view, animations)

fun playOn(view: View, animations: List<Animation>) = AnimationRunner.playAnimations(view, animations)
