// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.Placeholder (missing from the
// copy): what an image or video element shows while its media loads (a spinner, bouncing dots or a
// named icon), with its colours and size. Circular and Dots are read by the present
// Placeholder_*JsonAdapter classes.
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.billboard.ad.Color
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize

sealed class Placeholder {
    abstract val color: Color.Jsonized?
    abstract val backgroundColor: Color.Jsonized?
    abstract val size: DimensionSize?
    val background: Color.Jsonized? get() = backgroundColor

    @JsonClass(generateAdapter = true)
    data class Circular(
        override val color: Color.Jsonized? = null,
        override val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null
    ) : Placeholder()

    @JsonClass(generateAdapter = true)
    data class Dots(
        override val color: Color.Jsonized? = null,
        override val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null
    ) : Placeholder()

    data class Icon(
        val iconName: String,
        override val color: Color.Jsonized? = null,
        override val backgroundColor: Color.Jsonized? = null,
        override val size: DimensionSize? = null
    ) : Placeholder()
}
