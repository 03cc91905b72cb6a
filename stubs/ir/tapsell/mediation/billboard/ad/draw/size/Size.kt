// Stand-ins for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.size.{Size, MediaSize,
// DimensionSize} (missing from the copy): an element's width and height, each exact (dp), a
// percentage of the page, its content's size or the page's; a media element's size adds how the
// video fills it in each orientation.
package ir.tapsell.mediation.billboard.ad.draw.size

import ir.tapsell.mediation.billboard.ResizeMode

sealed class DimensionSize {
    data class Exact(val value: Float) : DimensionSize()
    data class Percentage(val value: Float) : DimensionSize()
    object MatchParent : DimensionSize()
    object WrapContent : DimensionSize()
}

open class Size(val width: DimensionSize, val height: DimensionSize)

class MediaSize(
    width: DimensionSize,
    height: DimensionSize,
    val portrait: Fill = Fill.FIT,
    val landscape: Fill = Fill.FIT
) : Size(width, height) {
    enum class Fill(val value: ResizeMode) {
        FIT(ResizeMode.FIT), FILL(ResizeMode.FILL), ZOOM(ResizeMode.ZOOM)
    }
}
