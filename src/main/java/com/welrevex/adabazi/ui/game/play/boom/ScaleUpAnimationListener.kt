/*
 * Locks the view for the whole scale-up and reveals the fragment's visibility icon afterwards, so
 * the icon appears only once the animation has finished.
 */
package com.welrevex.adabazi.ui.game.play.boom

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

/**
 * Disables the view for the length of the animation so it cannot be tapped mid-scale.
 */
class ScaleUpAnimationListener(
    private val view: View,
    private val owner: BoomPlayFragment
) : AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        view.isEnabled = false
    }

    /**
     * Nothing is done on repeat; the view stays disabled until the end callback.
     */
    override fun onAnimationRepeat(animation: Animation) {

    }

    /**
     * Re-enables the view and shows the eye icon on it.
     */
    override fun onAnimationEnd(animation: Animation) {
        view.isEnabled = true
        owner.binding.BoomPlayVisibility.visibility = View.VISIBLE
    }
}
