// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.position.Position (missing
// from the copy): where an element sits in its page, by horizontal and vertical alignment to the
// page's edges and margins in dp; LayoutDrawHelper turns it into ConstraintLayout constraints.
package ir.tapsell.mediation.billboard.ad.draw.position

data class Position(
    val horizontal: Alignment = Alignment.CENTER,
    val vertical: Alignment = Alignment.CENTER,
    val marginStart: Int = 0,
    val marginTop: Int = 0,
    val marginEnd: Int = 0,
    val marginBottom: Int = 0
) {
    /** START is the left (or top) edge, END the right (or bottom) one. */
    enum class Alignment { START, CENTER, END }
}
