/*
 * Closed set of shapes: two singleton variants and two data classes whose corner radii default to
 * zero and which get generated Moshi adapters.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonClass

sealed interface Shape {
    object None : Shape
    object Circle : Shape

    @JsonClass(generateAdapter = true)
    data class AllRounded(
        val radius: Int = 0,
    ) : Shape

    @JsonClass(generateAdapter = true)
    data class Rounded(
        val topLeftRadius: Int = 0,
        val topRightRadius: Int = 0,
        val bottomLeftRadius: Int = 0,
        val bottomRightRadius: Int = 0,
    ) : Shape
}
