/*
 * Keeps a FrameLayout clear of the system bars, and in some cases of the display cutout, by
 * turning window insets into the view's margins. System bar insets always apply. Cutout insets are
 * added only when a non-empty cutout's top rectangle is centered outside the middle 40–60% of the
 * screen width. The listener returns CONSUMED, so the insets are not passed on to child views.
 */
package ir.tapsell.mediation.billboard

import android.content.res.Resources
import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

internal object CutoutInsetsHelper {

    fun applyTo(view: FrameLayout) {
        view.setOnApplyWindowInsetsListener(::onApplyWindowInsets)
    }

    fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        var type: Int = WindowInsets.Type.systemBars()
        windowInsets.displayCutout?.let { displayCutout ->
            if (displayCutout.boundingRects.any { !it.isEmpty }) {
                val screenWidth: Float =
                    Resources.getSystem().displayMetrics.widthPixels.toFloat()
                val cutoutCenter = displayCutout.boundingRectTop.exactCenterX()
                // A cutout away from the horizontal center is also avoided
                if (screenWidth * 0.4f > cutoutCenter || cutoutCenter > screenWidth * 0.6f) {
                    type = type or WindowInsets.Type.displayCutout()
                }
            }
        }
        // The margins change only when the layout params support margins. Otherwise the insets are
        // consumed without effect.
        val insets: Insets = windowInsets.getInsets(type)
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { param ->
            param.setMargins(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom,
            )
        }
        return WindowInsets.CONSUMED
    }
}
