/*
 * Names the three Android view visibility states as a Kotlin type and converts each one to the Int
 * constant that View.setVisibility takes.
 */
package ir.tapsell.mediation.billboard

import android.view.View

enum class ViewVisibility {
    GONE,
    INVISIBLE,
    VISIBLE;

    /**
     * Maps onto the Android View visibility constants.
     */
    fun toViewVisibility(): Int =
        when (this) {
            GONE -> View.GONE
            INVISIBLE -> View.INVISIBLE
            VISIBLE -> View.VISIBLE
        }

    companion object
}
