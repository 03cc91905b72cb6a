package ir.tapsell.mediation.billboard

/**
 * Passes a single ad to an [AdsLoadedHandler] by wrapping it in a list.
 */
internal class ListAdCallbackAdapter(private val callback: AdsLoadedHandler) : (AdPageSet) -> Unit {

    /**
     * Lets a single-ad result share the list handler's remaining-count bookkeeping.
     */
    override fun invoke(ad: AdPageSet) {
        callback(listOf(ad))
    }
}
