/*
 * Shares one request state holder with a mutable map of fills keyed by id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo

class AdRequestContext(
    val requestStateHolder: RequestStateHolder
) {
    val fillsByRequest = mutableMapOf<String, AdFillInfo>()
}
