/*
 * Maps each numeric mode code to the matching Android TextUtils.TruncateAt value through
 * truncateAt, one to one.
 */
package ir.tapsell.mediation.billboard

import android.text.TextUtils

enum class EllipsizeMode(val value: Int) {
    START(1), END(2), MARQUEE(3);

    val truncateAt: TextUtils.TruncateAt
        get() = when (this) {
            START -> TextUtils.TruncateAt.START
            END -> TextUtils.TruncateAt.END
            MARQUEE -> TextUtils.TruncateAt.MARQUEE
        }
}
