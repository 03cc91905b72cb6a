/*
 * Finds the first element on a page whose tag equals the ad id, or null when none matches.
 */
package ir.tapsell.mediation.billboard

internal object AdLookup {

    fun findElement(adId: String, page: AdPageSet.Page): BillboardElement? =
        page.elements.firstOrNull { element ->
            element.tag == adId
        }
}
