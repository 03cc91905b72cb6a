/*
 * Shows a loading indicator by using a CircularDrawable or a BarDrawable as the view's background.
 * Setting horizontal picks the style and installs a new drawable. color and visible are kept on
 * the view and copied into the current drawable by updateStyle, which each setter calls after a
 * change. A new drawable starts with its own defaults until updateStyle pushes in the view's
 * values.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.graphics.Color
import android.view.View

internal class LoadingIndicatorView(context: Context) : View(context) {
    sealed interface Style {
        data class Circular(val background: CircularDrawable = CircularDrawable()) : Style
        data class Horizontal(val background: BarDrawable = BarDrawable()) : Style
    }

    private var style: Style = Style.Circular()

    var horizontal: Boolean = false
        set(value) {
            // Returning early on an unchanged value keeps the current drawable and its running
            // animations from being replaced.
            if (field == value) return
            field = value
            setType(if (value) Style.Horizontal() else Style.Circular())
            updateStyle()
        }
    var color: Int = Color.BLACK
        set(value) {
            field = value
            updateStyle()
        }
    var visible: Boolean = true
        set(value) {
            field = value
            updateStyle()
        }

    init {
        // The view's defaults, black and visible, match a new drawable's defaults, so no
        // updateStyle call is needed here.
        setType(Style.Circular())
    }

    private fun setType(style: Style) {
        this.style = style
        this.background = when (style) {
            is Style.Circular -> style.background
            is Style.Horizontal -> style.background
        }
    }

    fun updateStyle() {
        when (val style = style) {
            is Style.Circular -> {
                // Values are written only when they differ, which avoids extra invalidations and
                // redundant changes to the AlphaAnimator's shown flag.
                style.background::color.let {
                    if (it.get() != color) {
                        it.set(color)
                    }
                }
                style.background::visible.let {
                    if (it.get() != visible) {
                        it.set(visible)
                    }
                }
            }

            is Style.Horizontal -> {
                // The bar drawable gets the same copy-if-different treatment as the circular one.
                style.background::color.let {
                    if (it.get() != color) {
                        it.set(color)
                    }
                }
                style.background::visible.let {
                    if (it.get() != visible) {
                        it.set(visible)
                    }
                }
            }
        }
    }
}
