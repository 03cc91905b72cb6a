/*
 * Runs a two-stage flash of wrongBackground for the speed-mode wrong button. The first animation
 * makes the background visible. When it ends, a fade-out starts, and after that the background is
 * hidden and the button may be re-enabled. Whether the button is re-enabled depends on the
 * fragment's wrongCounter.
 */
package com.welrevex.adabazi.ui.game.play.adabazi

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener

import com.welrevex.adabazi.databinding.FragmentAdabaziPlayBinding

class SpeedWrongFlashListener(
    private val binding: FragmentAdabaziPlayBinding,
    private val owner: AdabaziPlayFragment
) : AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        binding.wrongBackground.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // The fade goes from full to zero alpha. The 600 ms startOffset keeps it fully shown
        // first, so it finishes 1000 ms after it starts.
        val flashOut: Animation = AlphaAnimation(1f, 0f).apply {
            duration = 400
            startOffset = 600
        }
        binding.wrongBackground.startAnimation(flashOut)
        flashOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // The view is set to GONE after fading, so it takes no layout space and stays
                // hidden once the animation clears.
                binding.wrongBackground.visibility = View.GONE
                // The button is re-enabled only while wrongCounter is above -3. For example, -2
                // re-enables it and -3 leaves it disabled.
                if (owner.wrongCounter > -3) {
                    binding.AdabaziPlaySpeedWrong.isEnabled = true
                }
            }

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
    }
}
