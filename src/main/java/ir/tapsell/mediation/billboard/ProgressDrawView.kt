/*
 * Draws a progress indicator as the view's background drawable: a RoundedBarDrawable when
 * horizontal, otherwise an ArcProgressDrawable. Each property setter stores its value and calls
 * update. update scales progress into a fraction of the min to max range and pushes to the current
 * drawable only the values that differ. Flipping horizontal installs a fresh drawable, and the
 * following update copies every current setting into it.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import android.graphics.Color
import android.view.View

class ProgressDrawView(context: Context) : View(context) {
    /**
     * Each mode carries its own drawable, and the default arguments build a new drawable for every
     * instance.
     */
    private sealed interface ProgressType {
        data class Circular(val drawable: ArcProgressDrawable = ArcProgressDrawable()) : ProgressType

        data class Horizontal(val drawable: RoundedBarDrawable = RoundedBarDrawable()) : ProgressType
    }

    private var type: ProgressType = ProgressType.Horizontal()

    init {
        // Installs the bar drawable as background, matching the default horizontal = true.
        this.type = ProgressType.Horizontal()
        background = when (type) {
            is ProgressType.Circular -> (type as ProgressType.Circular).drawable
            is ProgressType.Horizontal -> (type as ProgressType.Horizontal).drawable
        }
    }

    /**
     * Swapping background is what makes the new drawable the one that gets painted.
     */
    private fun setType(type: ProgressType) {
        this.type = type
        background = when (type) {
            is ProgressType.Circular -> type.drawable
            is ProgressType.Horizontal -> type.drawable
        }
    }

    var horizontal: Boolean = true
        set(value) {
            // Setting the same value again keeps the existing drawable and its state.
            if (field != value) {
                field = value
                setType(if (value) ProgressType.Horizontal() else ProgressType.Circular())
                update()
            }
        }
    var progress: Float = 0f
        set(value) {
            field = value
            update()
        }
    var progressColor: Int = Color.CYAN
        set(value) {
            field = value
            update()
        }
    var trackColor: Int = Color.WHITE
        set(value) {
            field = value
            update()
        }
    var min: Float = 0f
        set(value) {
            field = value
            update()
        }
    var max: Float = 100f
        set(value) {
            field = value
            update()
        }
    /**
     * Passed on to the drawable; the View's own visibility is left unchanged.
     */
    var visible: Boolean = true
        set(value) {
            field = value
            update()
        }
    /**
     * Only the circular drawable reads fill; the bar branch ignores it.
     */
    var fill: Boolean = false
        set(value) {
            field = value
            update()
        }

    fun update() {
        // E.g. progress 45 with min 0 and max 100 gives 0.45.
        val normalized = (progress - min) / (max - min)
        when (type) {
            is ProgressType.Horizontal -> (type as ProgressType.Horizontal).drawable.run {
                // Inside run, unqualified names resolve to the drawable first, so the view's own
                // fields are reached through this@ProgressDrawView.
                if (foregroundColor != progressColor) {
                    foregroundColor = progressColor
                }
                if (trackColor != this@ProgressDrawView.trackColor) {
                    trackColor = this@ProgressDrawView.trackColor
                }
                if (visible != this@ProgressDrawView.visible) {
                    visible = this@ProgressDrawView.visible
                }
                if (this.progress != normalized) {
                    this.progress = normalized
                }
            }

            is ProgressType.Circular -> (type as ProgressType.Circular).drawable.run {
                // The arc drawable takes its color through color rather than foregroundColor.
                if (color != progressColor) {
                    color = progressColor
                }
                if (trackColor != this@ProgressDrawView.trackColor) {
                    trackColor = this@ProgressDrawView.trackColor
                }
                if (visible != this@ProgressDrawView.visible) {
                    visible = this@ProgressDrawView.visible
                }
                if (fill != this@ProgressDrawView.fill) {
                    fill = this@ProgressDrawView.fill
                }
                if (progress != normalized) {
                    progress = normalized
                }
            }
        }
    }
}
