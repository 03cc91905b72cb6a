// Stand-in for the Tapsell SDK's ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility (missing
// from the copy): in which orientations an element is shown.
package ir.tapsell.mediation.billboard.ad.draw.visibility

data class Visibility(val portrait: Boolean = true, val landscape: Boolean = true)
