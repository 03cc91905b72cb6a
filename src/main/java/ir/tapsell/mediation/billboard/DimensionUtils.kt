/*
 * Converts dp to pixels using the system display density rather than any context's density.
 */
package ir.tapsell.mediation.billboard

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.roundToInt

const val DEFAULT_INDEX = 0

private val paintLazy = lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setColor(Color.DKGRAY)
        setAlpha(128)
    }
}

/**
 * Unrounded, so at density 2.75 it gives 11.0.
 */
fun fourDp(): Float = 4 * Resources.getSystem().displayMetrics.density
fun dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    // Rounds to nearest: at density 2.75, 3 dp is 8.25 and becomes 8 px.
    return (dp * density).roundToInt()
}
