/*
 * Maps each alignment to the matching android.view.Gravity horizontal constant.
 */
package ir.tapsell.mediation.billboard

import android.view.Gravity

enum class HorizontalAlignment {
    CENTER,
    LEFT,
    RIGHT;

    val toGravity: Int
        get() = when (this) {
            CENTER -> Gravity.CENTER
            LEFT -> Gravity.LEFT
            RIGHT -> Gravity.RIGHT
        }
}
