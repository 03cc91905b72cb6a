package ir.tapsell.mediation.billboard

import android.content.Context

/**
 * densityDpi / 160 is float division done first: 480 dpi gives 3.0, so 10 becomes 30.
 */
fun Int.scaleByDensity(context: Context): Int =
    context.resources.displayMetrics.densityDpi.div(160f).times(this).toInt()
