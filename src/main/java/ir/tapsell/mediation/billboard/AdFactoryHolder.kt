package ir.tapsell.mediation.billboard

class AdFactoryHolder(
    holder: PageAdFactory
) {
    /**
     * Exposes the PageAdFactory through its AdViewRegistry type.
     */
    val factory: AdViewRegistry = holder
}
