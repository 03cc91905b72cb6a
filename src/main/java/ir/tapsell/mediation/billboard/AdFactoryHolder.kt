/*
 * Wraps a PageAdFactory so callers see it only as an AdViewRegistry.
 */
package ir.tapsell.mediation.billboard

internal class AdFactoryHolder(
    holder: PageAdFactory
) {
    val factory: AdViewRegistry = holder
}
