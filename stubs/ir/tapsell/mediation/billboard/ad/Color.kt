// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.Color (missing from the copy): a
// colour as the ad server's JSON gives it ("#RRGGBB" or "#AARRGGBB", read by ColorJsonAdapter).
package ir.tapsell.mediation.billboard.ad

sealed class Color {
    data class Jsonized(val color: Int) : Color() {
        val argb: Int get() = color
        val value: Int get() = color
    }
}
