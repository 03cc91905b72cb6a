/*
 * Pairs a Context and LayoutDrawHelper with a ConstraintLayout that stays null until assigned.
 */
package ir.tapsell.mediation.billboard

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

internal class AdLayoutHolder(
    val context: Context,
    val layoutDrawHelper: LayoutDrawHelper
) {
    var layout: ConstraintLayout? = null
}
